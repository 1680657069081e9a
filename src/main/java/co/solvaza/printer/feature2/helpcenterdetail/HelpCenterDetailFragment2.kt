/*
 * Shows one help-center topic whose HelpCenterGuide arrives as JSON in the fragment arguments.
 * setupView decodes it, sets the toolbar title, and passes the topic type to update, which chooses
 * between an HTML text block, a three-column grid of supported printers and a list of connection
 * guides. Tapping a guide shows an interstitial ad, then navigates to the guide detail with the
 * guide serialized to JSON and logs the choice. launchGooglePlay stores the package name it opens
 * in the store, and onActivityResult later reads it to log whether that package is installed.
 * isFromNoPrinterFound is carried across recreation through the saved instance state bundle.
 */
package co.solvaza.printer.feature2.helpcenterdetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.toTitleText
import co.solvaza.printer.base_lib.localevent.GuideType
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.model.HelpCenterGuide
import co.solvaza.printer.databinding.FragmentHelpCenterDetailBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.features.guide.GuideAdapter
import co.solvaza.printer.features.guide.SupportPrinterAdapter
import co.solvaza.printer.features.guidedetail.HelpCenterDetailViewModel
import co.solvaza.printer.features.printshare.utils.configureToolbar
import com.google.gson.Gson
import java.util.Locale
import org.koin.android.ext.android.inject
import unnamed.Logger
import unnamed.SpanUtils

/**
 * Silences deprecation warnings for startActivityForResult, onActivityResult and the
 * single-argument Html.fromHtml used below.
 */
@Suppress("DEPRECATION")
class HelpCenterDetailFragment2 :
    BaseFragment<FragmentHelpCenterDetailBinding>(FragmentHelpCenterDetailBinding::class.java) {
    /**
     * Kept across recreation by onSaveInstanceState and onViewStateRestored; nothing else in this
     * class reads it.
     */
    var isFromNoPrinterFound = false
    private lateinit var selectedGuide: GuideType
    /**
     * Written by launchGooglePlay and read by onActivityResult; the init block gives it an empty
     * value, so the read never hits an uninitialized lateinit.
     */
    private lateinit var selectedPluginPackageName: String
    /**
     * Bundle key under which isFromNoPrinterFound is saved and restored.
     */
    private val SAVE_STATE_IS_FROM_NO_PRINTER_FOUND = "SAVE_STATE_IS_FROM_NO_PRINTER_FOUND"

    /**
     * Both dependencies come from Koin on first access; LazyThreadSafetyMode.NONE skips locking,
     * so they must be touched from one thread only.
     */
    override val viewModel: HelpCenterDetailViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val adsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    init {
        selectedGuide = GuideType.HP
        selectedPluginPackageName = ""
    }

    companion object {
        /**
         * Tags the store launch so onActivityResult can pick out its result.
         */
        const val GG_PLAY_REQUEST_CODE = 6969
    }

    /**
     * Built on first use; the click callback receives a possibly null guide, and for null nothing
     * happens after the ad.
     */
    private val guideAdapter: GuideAdapter by lazy {
        GuideAdapter {
            showInterAds(adsManager, InterAdsEvent.HOW_CAN_CONNECT_ITEM, false) {
                it?.let { guie ->
                    safeNavigate(
                        R.id.action_helpCenterDetailFragment_to_guideDetailFragment,
                        bundleOf(
                            "GUIDE_DETAIL_DATA" to Gson().toJson(guie)
                        )
                    )
                    viewModel.logHelpCenterConnectPrintEvent(guie.type.toString())
                }
            }
        }
    }

    private val supportPrinterAdapter: SupportPrinterAdapter by lazy {
        SupportPrinterAdapter()
    }

    private fun handleButton(enable: Boolean) {
        val language = Locale.getDefault().language
        when (selectedGuide) {
            GuideType.HP -> {
            }
            GuideType.EPSON -> {
            }
            else -> {
            }
        }
        when (selectedGuide) {
            GuideType.HP -> {
            }
            GuideType.EPSON -> {
            }
            else -> {
            }
        }
    }

    private fun launchGooglePlay(url: String) {
        try {
            val id = url.split("=")
            if (id.size > 1) {
                selectedPluginPackageName = id[1]
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${id[1]}")
                    ),
                    GG_PLAY_REQUEST_CODE
                )
            }
        } catch (ex: ActivityNotFoundException) {
            // When no app handles the market scheme, the original URL is opened instead, with the
            // same request code, so onActivityResult still runs its install check.
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ),
                GG_PLAY_REQUEST_CODE
            )
        }
    }

    private fun setupToolbar(title: String) {
        configureToolbar(
            title = activity?.let {
                SpanUtils.styleText(title, it, R.font.roboto_medium, R.color.colorTitleHelper)
            } ?: "",
            navigationIcon = R.drawable.ic_left_arrow,
            navigationAction = { safeNavigateUp() }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored; success is judged only by whether the package manager knows
        // selectedPluginPackageName.
        if (requestCode == GG_PLAY_REQUEST_CODE) {
            val isUserInstalled = try {
                // getPackageInfo throws NameNotFoundException for an unknown package, and the
                // catch turns that into false.
                context?.packageManager?.getPackageInfo(selectedPluginPackageName, PackageManager.GET_ACTIVITIES)
                Logger.log("App Installed")
                true
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.log("App doesn't installed")
                false
            }
            viewModel.logPrintServiceSelectedBackEvent(if (isUserInstalled) "success" else "fail")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SAVE_STATE_IS_FROM_NO_PRINTER_FOUND, isFromNoPrinterFound)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // getBoolean returns false when the key is absent.
            isFromNoPrinterFound = it.getBoolean(SAVE_STATE_IS_FROM_NO_PRINTER_FOUND)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.rvGuide?.itemAnimator = DefaultItemAnimator()
        handleButton(true)
        arguments?.let {
            // HELP_CENTER_DATA holds a HelpCenterGuide as JSON; its title is a string resource id,
            // resolved with getString before title-casing.
            val helpCenterGuide = Gson().fromJson<HelpCenterGuide>(
                it.getString("HELP_CENTER_DATA"),
                HelpCenterGuide::class.java
            )
            update(helpCenterGuide.type)
            setupToolbar(getString(helpCenterGuide.title).toTitleText())
        }
    }

    /**
     * Each branch sets the visibility of the text and the list and yields the HTML string for the
     * text view; run returns null when the binding is gone, which skips the text step.
     */
    fun update(helpCenterType: HelpCenterType) {
        val language = Locale.getDefault().language
        viewbinding?.run {
            when (helpCenterType) {
                HelpCenterType.HOW_TO_USE_APP -> {
                    tvHelpCenterContent.visibility = View.VISIBLE
                    rvGuide.visibility = View.GONE
                    getString(R.string.how_to_use_content)
                }
                HelpCenterType.ABOUT_MOBILE_PRINT -> {
                    tvHelpCenterContent.visibility = View.VISIBLE
                    rvGuide.visibility = View.GONE
                    getString(R.string.about_mobile_print_content)
                }
                HelpCenterType.READ_THIS_BEFORE_YOU_START -> {
                    tvHelpCenterContent.visibility = View.VISIBLE
                    rvGuide.visibility = View.VISIBLE
                    // Three-column grid of supported printers on its own background, with the text
                    // view still shown.
                    viewbinding?.rvGuide?.apply {
                        adapter = supportPrinterAdapter
                        layoutManager = GridLayoutManager(
                            requireContext(),
                            3
                        )
                        setBackgroundResource(R.drawable.bg_support_printer)
                        itemAnimator = DefaultItemAnimator()
                    }
                    getString(R.string.read_this_before_content)
                }
                HelpCenterType.HOW_TO_CONNECT_PRINTER -> {
                    tvHelpCenterContent.visibility = View.GONE
                    rvGuide.visibility = View.VISIBLE
                    // Single-column list of guides; background resource 0 removes any background
                    // left by the grid branch.
                    viewbinding?.rvGuide?.apply {
                        adapter = guideAdapter
                        layoutManager = LinearLayoutManager(requireContext())
                        setBackgroundResource(0)
                        itemAnimator = DefaultItemAnimator()
                    }
                    ""
                }
                else -> {
                    // Other types show the list with whatever adapter it already has, and no text.
                    tvHelpCenterContent.visibility = View.GONE
                    rvGuide.visibility = View.VISIBLE
                    ""
                }
            }
        }?.also {
            // API 24 and up uses the flags overload; FROM_HTML_MODE_COMPACT separates block
            // elements with single line breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewbinding?.tvHelpCenterContent?.setText(
                    Html.fromHtml(
                        it,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                viewbinding?.tvHelpCenterContent?.setText(Html.fromHtml(it))
            }
        }
        // Called again after the content is set, with the same argument as in setupView.
        handleButton(true)
    }
}
