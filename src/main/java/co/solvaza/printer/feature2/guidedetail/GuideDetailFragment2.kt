/*
 * Shows a step-by-step setup guide for one printer brand and sends the user to Google Play to
 * install the matching print service plugin. setupView reads a JSON-encoded SetupGuide from the
 * arguments, sets the toolbar title and selects the guide type through updateGuide. handleButton
 * renders the touch or non-touch tab and its guide text from the shared selectedGuide field.
 * Tapping the setup button shows an interstitial ad, then opens the store page for the plugin
 * picked from pluginPlaystoreUrls. An activity-result callback then logs whether that package is
 * now installed.
 */
package co.solvaza.printer.feature2.guidedetail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.solvaza.library.managers.AnalyticsEvent
import co.solvaza.library.managers.AnalyticsManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.config.RemoteConfig
import co.solvaza.printer.base_lib.extension.applyFont
import co.solvaza.printer.base_lib.extension.formatTitle
import co.solvaza.printer.base_lib.extension.setSafeOnClickListener
import co.solvaza.printer.base_lib.extension.setVisible
import co.solvaza.printer.base_lib.localevent.GuideType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.model.SetupGuide
import co.solvaza.printer.base_lib.utils.Logger
import co.solvaza.printer.databinding.FragmentGuideDetailBinding
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.extension.safePopBackStack
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.features.guidedetail.GuideDetailViewModel
import co.solvaza.printer.features.printshare.utils.setupToolbar
import com.google.gson.Gson
import org.koin.android.ext.android.inject

class GuideDetailFragment2 : BaseFragment<FragmentGuideDetailBinding>(FragmentGuideDetailBinding::class.java) {

    override val viewModel: GuideDetailViewModel by inject()
    private lateinit var googlePlayLauncher: ActivityResultLauncher<Intent>
    /**
     * Store pages indexed by the comments above each URL; launchGooglePlay(), not GuideType order,
     * decides which index belongs to which guide.
     */
    private val pluginPlaystoreUrls = arrayOf(
        // 0
        "https://play.google.com/store/apps/details?id=com.hp.android.printservice",
        // 1
        "https://play.google.com/store/apps/details?id=org.mopria.printplugin",
        // 2
        "https://play.google.com/store/apps/details?id=com.brother.printservice",
        // 3
        "https://play.google.com/store/apps/details?id=com.sec.app.samsungprintservice",
        // 4
        "https://play.google.com/store/apps/details?id=jp.co.canon.android.printservice.plugin",
        // 5
        "https://play.google.com/store/apps/details?id=com.epson.mobilephone.android.epsonprintserviceplugin",
        // 6
        "https://play.google.com/store/apps/details?id=jp.co.fujixerox.prt.PrintUtil.PCL",
        // 7
        "https://play.google.com/store/apps/details?id=com.lexmark.print.plugin"
    )
    /**
     * Written by launchGooglePlay(url) just before the store is opened, so the result callback
     * checks the package the user was just sent to.
     */
    private var selectedPluginPackageName: String = ""
    /**
     * Shared by handleButton and launchGooglePlay; it stays HP if the arguments carry no guide.
     */
    private var selectedGuide: GuideType = GuideType.HP
    private val adsManager by inject<MultiAdsManager>()

    /**
     * withTouch picks which tab is styled as selected and which guide string fills tvGuideContent.
     * Tab labels use touch wording for HP and LCD wording for every other guide.
     */
    private fun handleButton(withTouch: Boolean) {
        val withTouchStringId = when (selectedGuide) {
            GuideType.HP -> R.string.with_touch
            else -> R.string.with_lcd
        }

        val withoutTouchStringId = when (selectedGuide) {
            GuideType.HP -> R.string.without_touch
            else -> R.string.without_lcd
        }

        getViewbinding()?.apply {
            tvWithTouch.text = context?.getString(withTouchStringId)
            tvWithoutTouch.text = context?.getString(withoutTouchStringId)
            if (withTouch) {
                // With Touch
                tvWithTouch.setBackgroundResource(R.drawable.bg_guild_detail_selected_tab)
                tvWithTouch.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_background))
                tvWithoutTouch.setBackgroundResource(R.drawable.bg_guild_detail_unselected_tab)
                tvWithoutTouch.setTextColor(ContextCompat.getColor(requireContext(), R.color.print_share_text_group_description_color))

                // Touch content has one string per GuideType, so adding a GuideType forces a new
                // branch here.
                val guide = when (selectedGuide) {
                    GuideType.HP -> getString(R.string.guide_hp_with_touch)
                    GuideType.BROTHER -> getString(R.string.guide_brother_touch)
                    GuideType.EPSON -> getString(R.string.guide_epson_with_lcd)
                    GuideType.CANON -> getString(R.string.guide_canon_touch)
                    GuideType.FX -> getString(R.string.guide_xerox_touch)
                    GuideType.LEXMARK -> getString(R.string.guide_lexmark_touch)
                }
                getViewbinding()?.tvGuideContent?.text = guide
            } else {
                // Without touch
                tvWithoutTouch.setBackgroundResource(R.drawable.bg_guild_detail_selected_tab)
                tvWithoutTouch.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_background))
                tvWithTouch.setBackgroundResource(R.drawable.bg_guild_detail_unselected_tab)
                tvWithTouch.setTextColor(ContextCompat.getColor(requireContext(), R.color.print_share_text_group_description_color))

                // Non-touch content has only two variants: HP gets its own text and all other
                // guides share one string.
                val guide = when (selectedGuide) {
                    GuideType.HP -> getString(R.string.guide_hp_without_touch)
                    else -> getString(R.string.guide_epson_without_lcd)
                }
                getViewbinding()?.tvGuideContent?.text = guide
            }
        }
    }

    private fun setupTitleAndIcons(title: String) {
        // If the fragment has no activity, the title falls back to an empty string rather than an
        // unstyled one.
        val formattedTitle = activity?.let { title.applyFont(it, R.font.roboto_medium) } ?: ""
        setupToolbar(
            title = formattedTitle,
            leftImageId = R.drawable.ic_close,
            onLeftClick = {
                this.showInterAds(adsManager, InterAdsEvent.BACK, false) {
                    this.safeNavigateUp()
                }
            },
            rightImageId = R.drawable.ic_left_arrow,
            onRightClick = {
                this.safeNavigateUp()
            }
        )
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Logs whether the selected print plugin got installed when the user comes back from Google Play
        googlePlayLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a RESULT_OK return is examined; any other result code logs nothing.
                if (it.resultCode == Activity.RESULT_OK) {
                    val isAppInstalled = try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which turns into the "fail" label below.
                        context?.packageManager?.getPackageInfo(selectedPluginPackageName, PackageManager.GET_ACTIVITIES)
                        Logger.log("App Installed")
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.log("App isn't installed")
                        false
                    }

                    viewModel.logPrintServiceSelectedBackEvent(if (isAppInstalled) "success" else "fail")
                }
            }

        // If the argument is missing, the title and guide type are left untouched and the default
        // HP guide is shown.
        arguments?.getString("GUIDE_DETAIL_DATA")?.also { data ->
            val gson = Gson()
            val guide = gson.fromJson(data, SetupGuide::class.java)
            setupTitleAndIcons(getString(guide.title).formatTitle)
            updateGuide(guide.type)
        }

        getViewbinding()?.apply {
            // The cast throws if the second remote flag is not a Boolean. The flag shows exactly
            // one of the two buttons: home when true, setup when false.
            val isShowGoHomePageButton = RemoteConfig.flags().second as Boolean

            btnGoToHomePage.setVisible(isShowGoHomePageButton)
            btnSetup.setVisible(!isShowGoHomePageButton)

            btnSetup.setSafeOnClickListener {
                // The analytics label is the GuideType name, except FX, which is logged under the
                // fixed "MOPRIA" label.
                viewModel.logSetupPrintServiceButtonEvent(selectedGuide.takeIf { it != GuideType.FX }?.toString() ?: "MOPRIA")
                this@GuideDetailFragment2.showInterAds(adsManager, InterAdsEvent.INSTALL_PRINT_SERVICE_BUTTON, false) {
                    launchGooglePlay()
                }
            }

            btnGoToHomePage.setSafeOnClickListener {
                val inter = InterAdsEvent.GO_TO_HOME_BUTTON_CLICK2
                // The click is logged with the event name before the ad is shown, so it is
                // recorded even if the ad callback never runs.
                AnalyticsManager.logEvent(AnalyticsEvent(inter.nameEvent))
                this@GuideDetailFragment2.showInterAds(adsManager, inter, false) {
                    safePopBackStack(R.id.homeFragment, false)
                }
            }

            tvWithTouch.setSafeOnClickListener {
                handleButton(true)
            }

            tvWithoutTouch.setSafeOnClickListener {
                handleButton(false)
            }
        }

        // Renders the touch tab so the content matches the guide chosen by updateGuide above.
        handleButton(true)
    }

    /**
     * The tab switches are visible only for HP and EPSON; every other guide shows only the touch
     * text.
     */
    fun updateGuide(guideType: GuideType) {
        getViewbinding()?.tvWithTouch?.isVisible = guideType == GuideType.HP || guideType == GuideType.EPSON
        getViewbinding()?.tvWithoutTouch?.isVisible = guideType == GuideType.HP || guideType == GuideType.EPSON
        getViewbinding()?.tvGuideContent?.text = when (guideType) {
            GuideType.HP -> getString(R.string.guide_hp_with_touch)
            GuideType.BROTHER -> getString(R.string.guide_brother_touch)
            GuideType.EPSON -> getString(R.string.guide_epson_with_lcd)
            GuideType.CANON -> getString(R.string.guide_canon_touch)
            GuideType.FX -> getString(R.string.guide_xerox_touch)
            GuideType.LEXMARK -> getString(R.string.guide_lexmark_touch)
        }

        // selectedGuide must be set before handleButton, which reads it to choose labels and text.
        selectedGuide = guideType
        // Overwrites tvGuideContent with the same touch text set above and resets the tab styling.
        handleButton(true)
    }

    private fun launchGooglePlay(url: String) {
        try {
            url.split("=").let { split ->
                if (split.size > 1) {
                    selectedPluginPackageName = split[1]
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${split[1]}"))
                    googlePlayLauncher.launch(intent)
                }
            }
        } catch (anfe: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            googlePlayLauncher.launch(intent)
        }
    }

    fun launchGooglePlay() {
        // Maps each guide to a store index. FX uses index 1, matching the fixed analytics label
        // logged for FX in setupView.
        when (selectedGuide) {
            GuideType.HP -> launchGooglePlay(pluginPlaystoreUrls[0])
            GuideType.BROTHER -> launchGooglePlay(pluginPlaystoreUrls[2])
            GuideType.EPSON -> launchGooglePlay(pluginPlaystoreUrls[5])
            GuideType.CANON -> launchGooglePlay(pluginPlaystoreUrls[4])
            GuideType.FX -> launchGooglePlay(pluginPlaystoreUrls[1])
            GuideType.LEXMARK -> launchGooglePlay(pluginPlaystoreUrls[7])
        }
    }

    companion object {
        const val GG_PLAY_REQUEST_CODE = 6969
    }
}
