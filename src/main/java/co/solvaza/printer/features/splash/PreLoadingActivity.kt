/*
 * Gates entry into SplashActivity behind an update prompt, first-init readiness and ad consent.
 * setupView calls showUpdate, which leads to checkFirebaseRemoteConfig; that observes the App's
 * first-init LiveData and runs showConsentForm when ready, or skips to nextAction on timeout. Each
 * handled outcome ends in nextAction, which opens SplashActivity and finishes this activity.
 */
package co.solvaza.printer.features.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.databinding.ActivityPreLoadingBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppFlags
import unnamed.FirstInitState

class PreLoadingActivity :
    BaseActivity<ActivityPreLoadingBinding>(ActivityPreLoadingBinding::class.java) {
    override val viewModel: SplashViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)
    private val multiAdsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * The App's ads manager is set up before consent is requested; both consent callbacks then
     * continue to nextAction.
     */
    override var showConsentForm: () -> Unit = {
        App.getInstance().setupAdsManager()
        multiAdsManager.requestConsent(
            this,
            true,
            AppFlags.consentDebugMode(),
            AppFlags.consentTestSetting(),
            "1FA4E9FCEE89ABF77587C51E351EFAB7",
            0,
            {
                multiAdsManager.setAdsPaused(false)
                nextAction()
            },
            {
                // Ads start in a paused state only when billing reports no lifetime purchase.
                if (!billingClientManager.isLifetime()) {
                    multiAdsManager.setAdsPaused(true)
                    multiAdsManager.startAds()
                }
                nextAction()
            },
        )
    }

    private fun checkFirebaseRemoteConfig() {
        lifecycleScope.launch {
            // The observer is bound to this activity's lifecycle; a state that is neither ready
            // nor timed out does nothing and waits for the next emission.
            App.getInstance().liveDataFirstInit.observe(this@PreLoadingActivity, Observer<FirstInitState> { firstInitState ->
                if (firstInitState.ready) {
                    showConsentForm()
                } else if (firstInitState.timeout) {
                    nextAction()
                }
            })
        }
    }

    private fun nextAction() {
        startActivity(Intent(this@PreLoadingActivity, SplashActivity::class.java))
        // Finishing removes this screen, so going back does not return to it.
        finish()
    }

    private fun showUpdate() {
        // When showUpdatePopup returns true, the check starts at once; otherwise it is left to the
        // callback passed to the popup.
        if (App.getInstance().showUpdatePopup(this, 298) {
                checkFirebaseRemoteConfig()
            }) {
            checkFirebaseRemoteConfig()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        showUpdate()
    }
}
