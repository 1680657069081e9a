/*
 * Shows the printer error screen and sends the user to retry, the setup guide or home. setupView
 * reads the error state index and the from-scan flag from the arguments, then wires the buttons.
 * The state picks the description text, which container is shown and whether a toast appears. The
 * retry, setup guide and home handlers log an event and show an interstitial through showInterAds,
 * and navigation happens only in its callback. DataManager.needShowGoToHomeButton is shared across
 * visits: retry sets it, home clears it, and setupView reads it to show the bottom home button.
 */
package co.solvaza.printer.feature2.errorprinter

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import co.solvaza.library.managers.Analytics
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.setVisible
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.localevent.HelpCenterType
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.base_lib.management.FromScreen
import co.solvaza.printer.base_lib.management.Status
import co.solvaza.printer.base_lib.model.HelpCenterGuide
import co.solvaza.printer.databinding.FragmentErrorPrinterBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.extension.showInterAds
import co.solvaza.printer.features.errorprinter.ErrorPrinterViewModel
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.utils.DataManager
import co.solvaza.printer.utils.ToastType
import co.solvaza.printer.utils.Utils
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.AdsConfigProvider
import unnamed.LogEvent
import unnamed.Toaster
import unnamed.onClick

class ErrorPrinterFragment2 :
    BaseFragment<FragmentErrorPrinterBinding>(FragmentErrorPrinterBinding::class.java) {

    override val viewModel: ErrorPrinterViewModel by inject()
    private val adsManager: MultiAdsManager by inject()

    /**
     * Stays false when no arguments are given, so retry then goes to the add screen and analytics
     * reports ADD_PRINTER.
     */
    private var errorFromScan: Boolean = false

    private fun navigateToHelpCenter() {
        // The guide is sent as a Gson JSON string under "HELP_CENTER_DATA", so the help center
        // screen must read that key and parse the same type.
        val helpCenterData = Gson().toJson(
            HelpCenterGuide(
                R.string.setup_guide, HelpCenterType.HOW_TO_CONNECT_PRINTER
            )
        )

        safeNavigate(
            R.id.action_errorPrinterFragment_to_helpCenterDetailFragment, bundleOf(
                "HELP_CENTER_DATA" to helpCenterData
            )
        )
    }

    private fun navigateToRetryScreen() {
        // true sends the user back to the scan screen, false to the add printer screen.
        val destination = if (errorFromScan) {
            R.id.action_errorPrinterFragment_to_scanFragment
        } else {
            R.id.action_errorPrinterFragment_to_addFragment
        }
        safeNavigate(destination)
    }

    /**
     * isFromBottom is true for btnGoToHomePage and false for the toolbar icon, and each logs a
     * different InterAdsEvent.
     */
    private fun onButtonHomeClicked(isFromBottom: Boolean) {
        val appEvent = if (isFromBottom) {
            InterAdsEvent.GO_TO_HOME_BUTTON_CLICK1
        } else {
            InterAdsEvent.GO_TO_HOME_ICON_CLICK1
        }
        val fromScreen = if (errorFromScan) {
            FromScreen.ONBOARDING
        } else {
            FromScreen.ADD_PRINTER
        }
        Analytics.logEvent(LogEvent(appEvent.nameEvent, fromScreen.value))
        // Cleared before leaving, so the bottom home button stays hidden on later error screens
        // until a retry sets it again.
        DataManager.needShowGoToHomeButton = false
        showInterAds(adsManager, appEvent, false) {
            safeNavigateUp()
        }
    }

    private fun onButtonRetryClicked() {
        // Set before leaving, so if the retry fails again the next error screen can show the
        // go-to-home button, provided the ads config also allows it.
        DataManager.needShowGoToHomeButton = true
        viewModel.logRetryButtonEvent()

        showInterAds(adsManager, InterAdsEvent.NO_PRINTER_FOUND_RETRY, false) {
            navigateToRetryScreen()
        }
    }

    private fun onButtonSetupGuideClicked() {
        // The logged status is SUCCESS only when the plugin check passes, otherwise FAIL.
        val hasInstalledPlugin = Utils.checkInstalledPlugin()
        val status = if (hasInstalledPlugin) {
            Status.SUCCESS
        } else {
            Status.FAIL
        }
        viewModel.logSetupButtonEvent(status)
        showInterAds(adsManager, InterAdsEvent.NO_PRINTER_FOUND_SETUP_GUIDE, false) {
            navigateToHelpCenter()
        }
    }

    /*
     * UI related functions.
     * */

    private fun setErrorState(state: ErrorState) {
        // The text is set only while the binding exists, but setupSnackBar still runs and checks
        // the binding on its own.
        viewbinding?.let { binding ->
            when (state) {
                ErrorState.NO_PRINTER_AVAILABLE -> {
                    binding.tvErrorDes.text = getString(R.string.no_printer)
                }

                ErrorState.WIFI_DISCONNECT -> {
                    binding.tvErrorDes.text = getString(R.string.check_wifi)
                }

                ErrorState.ERROR_UNKNOWN -> {
                    binding.tvErrorDes.text = getString(R.string.error)
                }
            }
        }
        setupSnackBar(state)
    }

    private fun setupDescription() {
        val desContent = getString(R.string.tap_setup_guide)
        val spannableString = SpannableString(desContent)
        val desc = spannableString.toString()
        // indexOf returns -1 when the phrase is absent, and the check below then skips the bold
        // span. For example, a match at 4 with a 11-character phrase bolds characters 4 to 15.
        val start = desc.indexOf(getString(R.string.setup_guide))
        val end = start + getString(R.string.setup_guide).length
        if (start >= 0 && end <= desContent.length) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        viewbinding?.tvDes?.text = spannableString
    }

    private fun setupSnackBar(state: ErrorState) {
        val id = when (state) {
            ErrorState.NO_PRINTER_AVAILABLE -> {
                R.string.check_wifi_no_printer
            }

            ErrorState.WIFI_DISCONNECT -> {
                R.string.check_wifi
            }

            ErrorState.ERROR_UNKNOWN -> {
                R.string.something_wrong
            }
        }

        // Only ERROR_UNKNOWN raises a toast, and it uses R.string.something_wrong, so the other
        // branches' ids never reach the user.
        if (viewbinding != null && state == ErrorState.ERROR_UNKNOWN) {
            activity?.let {
                Toaster.show(it, id, ToastType.ERROR, Toast.LENGTH_LONG)
            }
        }

        // Exactly one container is visible: notFoundContainer for NO_PRINTER_AVAILABLE,
        // errorContainer for every other state.
        viewbinding?.notFoundContainer?.visibility =
            if (state == ErrorState.NO_PRINTER_AVAILABLE) View.VISIBLE else View.GONE
        viewbinding?.errorContainer?.visibility =
            if (state != ErrorState.NO_PRINTER_AVAILABLE) View.VISIBLE else View.GONE
    }

    override fun setupView(bundle: Bundle?) {
        arguments?.let {
            val errorState = it.getInt("PRINTER_ERROR_STATE")
            // The stored int is used as an ordinal into ErrorState.values(). getInt gives 0 when
            // the key is missing, which selects the first constant.
            setErrorState(ErrorState.values()[errorState])
            errorFromScan = it.getBoolean("PRINTER_ERROR_FROM_SCAN")
        }
        setupToolbar(false)

        viewbinding?.let {
            // The second value of the config pair is cast to Boolean. The home button needs both
            // this and the DataManager flag to be true.
            val enabledBackInter = AdsConfigProvider.errPageIsEnabledBackInter().second as Boolean
            it.btnRetry.onClick { onButtonRetryClicked() }
            it.btnSetupGuide.onClick { onButtonSetupGuideClicked() }
            it.icHome.onClick { onButtonHomeClicked(false) }
            it.btnGoToHomePage.onClick { onButtonHomeClicked(true) }
            // Unlike btnRetry, this button navigates at once, with no interstitial, no analytics
            // and no change to the home-button flag.
            it.btnRetryError.onClick { navigateToRetryScreen() }
            setupDescription()
            it.btnGoToHomePage.setVisible(enabledBackInter && DataManager.needShowGoToHomeButton)
        }
    }
}
