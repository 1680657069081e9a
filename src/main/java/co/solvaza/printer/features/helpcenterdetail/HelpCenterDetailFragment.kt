/*
 * Shows one help-center section at a time, and update chooses text or list content for each
 * HelpCenterType on one shared RecyclerView. Tapping a guide shows an interstitial, then posts
 * OpenGuideDetail and logs the tap through the view model. A store launch records the plugin
 * package, and onActivityResult checks whether it is installed and reports success or fail.
 * isFromNoPrinterFound survives recreation through the saved-state bundle.
 */
package co.solvaza.printer.features.helpcenterdetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.GuideType
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.databinding.FragmentHelpCenterDetailBinding
import co.solvaza.printer.features.guide.GuideAdapter
import co.solvaza.printer.features.guide.SupportPrinterAdapter
import co.solvaza.printer.features.guidedetail.HelpCenterDetailViewModel
import java.util.Locale
import co.solvaza.printer.base_lib.localevent.OpenGuideDetail
import unnamed.ToastUtils
import unnamed.showInterstitialThenRun

/**
 * Covers the deprecated one-argument Html.fromHtml and the startActivityForResult/onActivityResult
 * round trip to the store.
 */
@Suppress("DEPRECATION")
class HelpCenterDetailFragment :
    BaseFragment<FragmentHelpCenterDetailBinding>(
        FragmentHelpCenterDetailBinding::class.java
    ) {

    /**
     * Read by handleButton to pick its codes; starts as HP.
     */
    private var selectedGuide: GuideType = GuideType.HP
    /**
     * Written in onSaveInstanceState and read back in onViewStateRestored under the key below.
     */
    var isFromNoPrinterFound = false
    /**
     * Package id parsed from the last store URL; it stays empty until a launch, and
     * onActivityResult checks whether this package is installed.
     */
    private var selectedPluginPackageName = ""
    private val SAVE_STATE_IS_FROM_NO_PRINTER_FOUND = "SAVE_STATE_IS_FROM_NO_PRINTER_FOUND"
    /**
     * Resolved through Koin on first access; NONE skips locking, so access must stay on one
     * thread.
     */
    override val viewModel: HelpCenterDetailViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HelpCenterDetailInjectViewModel(this, null, null)
    )
    private val adsManager: MultiAdsManager by lazy(
        LazyThreadSafetyMode.NONE,
        HelpCenterDetailInjectAdsManager(this, null, null)
    )

    /**
     * Each guide tap first runs showInterstitialThenRun for HOW_CAN_CONNECT_ITEM; afterwards a
     * non-null item is posted as OpenGuideDetail on RxBus and its type is logged, while null does
     * nothing.
     */
    private val guideAdapter: GuideAdapter by lazy {
        GuideAdapter {
            showInterstitialThenRun(
                adsManager, InterAdsEvent.HOW_CAN_CONNECT_ITEM, false
            ) {
                it?.let {
                    RxBus.post(OpenGuideDetail(it))
                    viewModel.logHelpCenterConnectPrintEvent(it.type.toString())
                }
            }

        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.rvGuide?.itemAnimator = DefaultItemAnimator()
        handleButton(true)
    }

    /**
     * Text sections load an HTML string resource, and list sections set the adapter, layout
     * manager and background of the shared rvGuide. Each list branch sets all three, so the
     * previous section leaves nothing behind. For example, READ_THIS_BEFORE_YOU_START shows text
     * plus a three-column printer grid, and a later HOW_TO_CONNECT_PRINTER hides the text, shows a
     * linear guide list and clears the background with resource 0.
     */
    fun update(helpCenterType: HelpCenterType) {
        // Every when branch assigns this val exactly once, which Kotlin checks.
        val html: String
        val language = Locale.getDefault().language
        viewbinding?.apply {
            when (helpCenterType) {
                HelpCenterType.HOW_TO_USE_APP -> {
                    html = getString(R.string.how_to_use_content)
                    tvHelpCenterContent.visibility = View.VISIBLE
                    rvGuide.visibility = View.GONE
                }

                HelpCenterType.ABOUT_MOBILE_PRINT -> {
                    html = getString(R.string.about_mobile_print_content)
                    tvHelpCenterContent.visibility = View.VISIBLE
                    rvGuide.visibility = View.GONE
                }

                HelpCenterType.READ_THIS_BEFORE_YOU_START -> {
                    html = getString(R.string.read_this_before_content)
                    tvHelpCenterContent.visibility = View.VISIBLE
                    rvGuide.visibility = View.VISIBLE
                    viewbinding?.rvGuide?.apply {
                        adapter = supportPrinterAdapter
                        layoutManager = GridLayoutManager(requireContext(), 3)
                        setBackgroundResource(R.drawable.bg_support_printer)
                        itemAnimator = DefaultItemAnimator()
                    }
                }

                HelpCenterType.HOW_TO_CONNECT_PRINTER -> {
                    tvHelpCenterContent.visibility = View.GONE
                    rvGuide.visibility = View.VISIBLE
                    viewbinding?.rvGuide?.apply {
                        adapter = guideAdapter
                        layoutManager = LinearLayoutManager(requireContext())
                        setBackgroundResource(0)
                        itemAnimator = DefaultItemAnimator()
                    }
                    html = ""
                }

                else -> {
                    html = ""
                    tvHelpCenterContent.visibility = View.GONE
                    rvGuide.visibility = View.VISIBLE
                }
            }

            // API 24 and above use the compact-mode fromHtml, older versions the one-argument
            // form; an empty html gives empty text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvHelpCenterContent.text = Html.fromHtml(
                    html,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                tvHelpCenterContent.text = Html.fromHtml(html)
            }
        }
        handleButton(true)
    }

    private fun handleButton(isTouchScreen: Boolean) {
        val language = Locale.getDefault().language
        // HP maps to 1, EPSON to 2, anything else to 0; pluginContent uses the same mapping.
        val buttonContent = when (selectedGuide) {
            GuideType.HP -> 1
            GuideType.EPSON -> 2
            else -> 0
        }
        val pluginContent = when (selectedGuide) {
            GuideType.HP -> 1
            GuideType.EPSON -> 2
            else -> 0
        }
    }

    private fun launchGooglePlay() {
    }

    // Opens the plugin's Play Store page, falling back to the given URL when no store app handles it.
    private fun launchGooglePlay(playStoreUrl: String) {
        try {
            // Splitting a URL ending in details?id=com.example.plugin on '=' gives two parts, and
            // part 1 is the package id; a URL without '=' launches nothing.
            val splitResult = playStoreUrl.split("=")
            if (splitResult.size > 1) {
                // Stored before launching so onActivityResult can check this package when the
                // store returns.
                selectedPluginPackageName = splitResult[1]
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + splitResult[1])
                    ),
                    GG_PLAY_REQUEST_CODE
                )
            }
        } catch (ex: ActivityNotFoundException) {
            // Reached when no app handles the market scheme; opens the original URL with the same
            // request code, so the result is handled the same way.
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrl)
                ),
                GG_PLAY_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GG_PLAY_REQUEST_CODE) {
            // Reports whether the selected plugin is installed after returning from the store.
            var didPrintService = true;
            try {
                // A missing package throws NameNotFoundException; with a null context the lookup
                // is skipped and the result stays success.
                context?.packageManager?.getPackageInfo(selectedPluginPackageName, 1)
                ToastUtils.showToast("App Installed")
            } catch (e: PackageManager.NameNotFoundException) {
                ToastUtils.showToast("App doesn't installed")
                didPrintService = false;
            }
            viewModel.logPrintServiceSelectedBackEvent(if (didPrintService) "success" else "fail")
        }
    }

    /**
     * Stores the flag before super saves the rest of the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SAVE_STATE_IS_FROM_NO_PRINTER_FOUND, isFromNoPrinterFound)
        super.onSaveInstanceState(outState)
    }

    /**
     * With no saved bundle the flag keeps its current value.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            isFromNoPrinterFound = getBoolean(SAVE_STATE_IS_FROM_NO_PRINTER_FOUND)
        }
    }

    companion object {
        /**
         * Request code used by both store launches and matched in onActivityResult.
         */
        const val GG_PLAY_REQUEST_CODE = 6969
    }
    /**
     * Built by SupportPrinterAdapterFactory on first use in the READ_THIS_BEFORE_YOU_START branch
     * and reused by later updates.
     */
    private val supportPrinterAdapter: SupportPrinterAdapter by lazy(SupportPrinterAdapterFactory)
}
