/*
 * Runs a sign-in screen with two actions. The close button shows an interstitial for the BACK
 * event and then calls the activity's back handling. The sign-in button posts RequestSignInEvent
 * on the bus for another component to handle. The view model comes from injection but is not used
 * here.
 */
package co.solvaza.printer.features.driveprinter.filebrowser

import android.os.Bundle
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.InterAdsEvent
import co.solvaza.printer.databinding.FragmentGoogleSigninBinding
import org.koin.android.ext.android.inject
import unnamed.RequestSignInEvent
import unnamed.setDebouncedClickListener
import unnamed.showInterstitialThenRun

class GoogleSigninFragment : BaseFragment<FragmentGoogleSigninBinding>(FragmentGoogleSigninBinding::class.java) {

    override val viewModel: GoogleSigninViewModel by inject()

    private val adsManager: MultiAdsManager by inject()

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.run {
            ivClose.setDebouncedClickListener {
                this@GoogleSigninFragment.showInterstitialThenRun(
                    adsManager,
                    InterAdsEvent.BACK,
                    false
                ) {
                    // If the fragment has no activity by the time the ad flow finishes, the safe
                    // call skips going back.
                    this@GoogleSigninFragment.activity?.onBackPressed()
                }
            }
            signInButton.setDebouncedClickListener {
                RxBus.post(RequestSignInEvent)
            }
        }
    }

    /**
     * Returns false, unlike the search screen, which returns true after leaving search mode.
     */
    override fun onBackPress(): Boolean {
        return false
    }

    companion object {
        private val TAG = "GoogleSigninFragment"

        fun getTag(): String {
            return TAG
        }
    }
}
