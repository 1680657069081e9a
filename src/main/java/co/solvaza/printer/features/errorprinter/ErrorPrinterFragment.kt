/*
 * Shows the printer-error screen. setErrorState sets the description text for an ErrorState and
 * switches between the not-found and general error containers. setupView wires the retry,
 * setup-guide and home buttons, which act by posting RetryScanPrinter, HelpCenterGuideEvent or
 * ScreenEvent on RxBus, mostly after an interstitial from MultiAdsManager. The view model only
 * logs the retry and setup clicks. All view access goes through the nullable viewbinding, so calls
 * made while it is null change nothing on screen.
 */
package co.solvaza.printer.features.errorprinter

import unnamed.HelpCenterGuideEvent
import unnamed.ScreenEvent
import co.solvaza.printer.base_lib.localevent.RetryScanPrinter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.Status
import co.solvaza.printer.base_lib.model.HelpCenterGuide
import co.solvaza.printer.databinding.FragmentErrorPrinterBinding
import co.solvaza.printer.utils.ToastType
import co.solvaza.printer.utils.Utils
import org.koin.android.ext.android.inject
import unnamed.AdCloseListener
import unnamed.setDebouncedClickListener
import unnamed.showInterstitialThenRun
import unnamed.showToast

class ErrorPrinterFragment :
    BaseFragment<FragmentErrorPrinterBinding>(FragmentErrorPrinterBinding::class.java) {

    /**
     * Injected by Koin and used here only to log the retry and setup clicks.
     */
    override val viewModel: ErrorPrinterViewModel by inject()

    private val billingClientManager: BillingClientManager by inject()
    private val adsManager: MultiAdsManager by inject()

    /**
     * Only ERROR_UNKNOWN produces a toast, and only while the binding exists; the other states
     * just switch the containers.
     */
    private fun setupSnackBar(state: ErrorState) {
        // This when is an expression, so any new ErrorState value needs a branch here before the
        // code compiles.
        val notification = when (state) {
            ErrorState.NO_PRINTER_AVAILABLE -> R.string.check_wifi_no_printer
            ErrorState.WIFI_DISCONNECT -> R.string.check_wifi
            ErrorState.ERROR_UNKNOWN -> R.string.something_wrong
        }
        if (viewbinding != null && state == ErrorState.ERROR_UNKNOWN) {
            activity?.let { showToast(it, notification, ToastType.ERROR, 1) }
        }
        // NO_PRINTER_AVAILABLE shows notFoundContainer and hides errorContainer, and the other two
        // states do the reverse, so exactly one of them is visible.
        viewbinding?.notFoundContainer?.visibility =
            if (state == ErrorState.NO_PRINTER_AVAILABLE) View.VISIBLE else View.GONE
        viewbinding?.errorContainer?.visibility =
            if (state == ErrorState.NO_PRINTER_AVAILABLE) View.GONE else View.VISIBLE
    }

    /**
     * Entry point for callers: sets tvErrorDes first, then delegates the toast and container
     * visibility to setupSnackBar.
     */
    fun setErrorState(state: ErrorState) {
        viewbinding?.apply {
            when (state) {
                ErrorState.NO_PRINTER_AVAILABLE -> tvErrorDes.text = getString(R.string.no_printer)
                ErrorState.WIFI_DISCONNECT -> tvErrorDes.text = getString(R.string.check_wifi)
                ErrorState.ERROR_UNKNOWN -> tvErrorDes.text = getString(R.string.error)
            }
        }
        setupSnackBar(state)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {
            // Logs the click before the ad, then posts RetryScanPrinter through
            // showInterstitialThenRun with the NO_PRINTER_FOUND_RETRY event.
            btnRetry.setDebouncedClickListener {
                viewModel.logRetryButtonEvent()
                this@ErrorPrinterFragment.showInterstitialThenRun(
                    adsManager,
                    InterAdsEvent.NO_PRINTER_FOUND_RETRY,
                    false
                ) {
                    RxBus.post(RetryScanPrinter)
                }
            }
            btnSetupGuide.setDebouncedClickListener {
                // Status is SUCCESS when Utils.checkInstalledPlugin() returns true, else FAIL; it
                // is only logged and does not change which guide opens.
                val status = if (Utils.checkInstalledPlugin()) {
                    Status.SUCCESS
                } else {
                    Status.FAIL
                }
                viewModel.logSetupButtonEvent(status)
                // Nothing happens when the fragment has no activity.
                activity?.let {
                    // Users for whom isLifetime() is true get the how-to-connect guide
                    // immediately, with no ad.
                    if (billingClientManager.isLifetime()) {
                        RxBus.post(
                            HelpCenterGuideEvent(
                                HelpCenterGuide(
                                    R.string.how_to_connect,
                                    HelpCenterType.HOW_TO_CONNECT_PRINTER
                                ),
                                true
                            )
                        )
                    } else {
                        // Fall back to opening the guide directly when no ad was shown
                        if (!adsManager.showAd(
                                it,
                                InterAdsEvent.NO_PRINTER_FOUND_SETUP_GUIDE.nameEvent,
                                false,
                                callback = object : AdCloseListener {
                                    // When the ad is shown, the guide opens only after it closes.
                                    // The same HelpCenterGuideEvent is built in three places, so
                                    // keep them in step.
                                    override fun onClosed() {
                                        RxBus.post(
                                            HelpCenterGuideEvent(
                                                HelpCenterGuide(
                                                    R.string.how_to_connect,
                                                    HelpCenterType.HOW_TO_CONNECT_PRINTER
                                                ),
                                                true
                                            )
                                        )
                                    }
                                },
                            )
                        ) {
                            RxBus.post(
                                HelpCenterGuideEvent(
                                    HelpCenterGuide(
                                        R.string.how_to_connect,
                                        HelpCenterType.HOW_TO_CONNECT_PRINTER
                                    ),
                                    true
                                )
                            )
                        }
                    }
                }

            }

            icHome.setDebouncedClickListener {
                // The home button also goes through an interstitial, then posts a ScreenEvent
                // carrying ScreenType.ERROR_PRINTER.
                this@ErrorPrinterFragment.showInterstitialThenRun(
                    adsManager,
                    InterAdsEvent.NO_PRINTER_FOUND_HOME,
                    false
                ) {
                    RxBus.post(ScreenEvent(ScreenType.ERROR_PRINTER))
                }

            }
            // Bold the "setup guide" part of the description text
            val htmlString = getString(R.string.tap_setup_guide)
            val spannable = SpannableString(htmlString)
            // The match is case-sensitive. For "Tap Setup guide" and "Setup guide", start is 4 and
            // end is 15. If a translation words it differently, start is -1, and the check below
            // leaves the text unbolded instead of setting an invalid span.
            val start = spannable.toString().indexOf(getString(R.string.setup_guide))
            val end = start + getString(R.string.setup_guide).length
            if (start >= 0 && end <= htmlString.length) {
                spannable.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvDes.text = spannable
            // Unlike btnRetry, this posts RetryScanPrinter directly, with no ad and no logged
            // event.
            btnRetryError.setDebouncedClickListener {
                RxBus.post(RetryScanPrinter)
            }
        }
    }
}
