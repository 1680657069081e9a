/*
 * Drives the launch screen: setupView starts purchase tracking and an event-bus listener, then the
 * update prompt, which leads to waiting on the app's first-init state. Once that state is ready or
 * timed out, nextAction waits ten seconds, may show an open-app ad, then routes to onboarding, the
 * direct store or MainActivity. isPurchase, set by the purchases observer, decides whether the
 * direct store is skipped. A CloseFromDirectStore event tagged SPLASH also ends in goToApp.
 */
package co.solvaza.printer.features.splash

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.data.ConnectSprintType
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivitySplashBinding
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.features.onboarding.OnboardingActivity
import co.solvaza.printer.utils.DirectStoreUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import co.solvaza.printer.utils.Utils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.FirstInitState
import unnamed.KeyValueStore
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.CloseFromDirectStore
import unnamed.cast
import unnamed.showLog

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::class.java) {
    private val viewModelInstance: SplashViewModel by inject()
    override val viewModel: SplashViewModel get() = viewModelInstance
    private val billingClientManager: BillingClientManager by inject()
    private val multiAdsManager: MultiAdsManager by inject()
    /**
     * Updated by the purchases observer in setupView and read later by startDS; true when the
     * latest purchase list is non-empty.
     */
    private var isPurchase = false

    companion object {
        /**
         * Milliseconds waited in nextAction, so 10 seconds.
         */
        private const val DELAY_CHECK_PURCHASE_RESULT_AND_INIT_OPEN_APP_ADS = 10000L
    }

    private fun checkFirebaseRemoteConfig() {
        lifecycleScope.launch {
            val observer = Observer<FirstInitState> {
                // Either flag is enough, so a timed-out init still moves the splash forward.
                if (it.ready || it.timeout) {
                    nextAction()
                }
            }
            App.getInstance().liveDataFirstInit.observe(this@SplashActivity, observer)
        }
    }

    private fun checkOnboarding() {
        // Onboarding opens only when the stored flag is true (true when unset) and the remote
        // value is a Boolean true; a missing or non-Boolean remote value counts as false.
        if (pref.getBoolean("PREF_ONBOARDING", true) &&
            RemoteConfigKeys.enableOnboarding.second as? Boolean ?: false
        ) {
            OnboardingActivity.launch(this@SplashActivity)
            finish()
        } else {
            startDS()
        }
    }

    private fun goToApp() {
        MainActivity.start(this@SplashActivity)
        finish()
    }

    private fun handleLocalEvent() {
        val bus = RxBus
        // One CompositeDisposable per viewUUID, created on first use and reused afterwards.
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        showLog("Rxbus, New event listener: $viewUUID")
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(CloseFromDirectStore::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Events for other screens are ignored.
                    if (it.screenType == ScreenType.SPLASH) {
                        goToApp()
                    }
                }
        )
    }

    private val pref by inject<KeyValueStore>()
    /**
     * Nullable because showOpenAd returns Boolean?; only the value false lets nextAction try an
     * ad.
     */
    private var isShowOpenAds: Boolean? = false
    private fun nextAction() {
        lifecycleScope.launch {
            // Give the purchase result and the open-app ads time to be ready
            delay(DELAY_CHECK_PURCHASE_RESULT_AND_INIT_OPEN_APP_ADS)
            // Lifetime buyers skip the ad. A result other than true continues here; when showOpenAd
            // returns true, its dismiss callback runs checkOnboarding instead.
            if (isShowOpenAds == false && !billingClientManager.isLifetime()) {
                // Example: with showAoaFrom2nd true and PREF_ONBOARDING unset (default true), no
                // ad is shown, isShowOpenAds becomes false and checkOnboarding runs.
                isShowOpenAds = if (RemoteConfigKeys.showAoaFrom2nd.second.cast<Boolean>()) {
                    if (!pref.getBoolean("PREF_ONBOARDING", true)) {
                        showAoaAndGoNext()
                    } else false
                } else showAoaAndGoNext()
                if (isShowOpenAds != true) checkOnboarding()
            } else checkOnboarding()
        }
    }

    /**
     * onFailure also continues to checkOnboarding, so a failed ad still moves the splash forward.
     */
    private fun showAoaAndGoNext(): Boolean? =
        multiAdsManager.showOpenAd(this, onFailure = {
            checkOnboarding()
        })

    private fun showUpdate() {
        // checkFirebaseRemoteConfig runs either when showUpdatePopup returns true or from its
        // onNoThanks callback.
        if (App.getInstance().showUpdatePopup(
                context = this@SplashActivity, versionCode = 298, onNoThanks = {
                    checkFirebaseRemoteConfig()
                }
            ))
            checkFirebaseRemoteConfig()
    }

    private fun startDS() {
        if (isPurchase) goToApp()
        else if (RemoteConfigKeys.enableDsAtLaunch.second == "YES") {
            DirectStoreUtils.start(
                this,
                isAtLaunch = true,
                isAutoShow = true,
                dsCondition = "atlaunch",
                fromScreen = ScreenType.SPLASH
            )
        } else goToApp()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        Utils.connectSprintType = ConnectSprintType.NOT_SEARCH_DEVICE
        // This activity is the lifecycle owner, so isPurchase follows purchase updates while the
        // splash is alive.
        billingClientManager.purchasesLiveData.observe(this) {
            isPurchase = it.isNotEmpty()
        }
        handleLocalEvent()
        showUpdate()
    }
}
