/*
 * Shows banner ads in an AdView and keeps its visibility in step with ad callbacks and purchases.
 * Both setups hide the view, hand it to MultiAdsManager with a listener that shows it on focus
 * only while ads are allowed, then observe purchases for the lifecycle owner. The auto-refresh
 * variant also passes a remote-config refresh time and broadcasts visibility over RxBus.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.localevent.ScreenType
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView

fun com.google.android.gms.ads.AdView.setupBanner(
    lifeCycleOwner: LifecycleOwner,
    adsManager: MultiAdsManager,
    billingClientManager: BillingClientManager,
    screenType: ScreenType
) {
    // Stays hidden until the listener reports focus, so an empty slot takes no space.
    visibility = View.GONE
    adsManager.loadBanner(
        screenType.name,
        this,
        object : PrintJobListener {
            override fun onStarted() {
                super.onStopped()
            }

            override fun onFocusChanged(newStatus: Boolean) {
                super.onFocusChanged(newStatus)
                // Focus alone is not enough: isShowAds false keeps the view gone.
                val newState = newStatus && adsManager.isShowAds()
                visibility = if (newState) View.VISIBLE else View.GONE
            }

            override fun onStopped() {
                super.onStarted()
            }

            override fun onDestroyed() {
                super.onDestroyed()
                visibility = View.GONE
            }
        })
    billingClientManager.purchasesLiveData.observe(lifeCycleOwner) {
        updateBannerVisibility(adsManager, this, it)
    }
}

private fun updateBannerVisibility(
    adsManager: MultiAdsManager,
    adView: AdView,
    purchasesList: List<Purchase>
) {
    // Any purchase counts; an empty list leaves the paused flag as it is.
    if (purchasesList.isNotEmpty()) {
        adsManager.setAdsPaused(false)
    }

    // Needs an added child, so a purchase update arriving before the ad loads keeps the banner
    // hidden.
    val isShowing = adsManager.isShowAds() && adView.childCount > 0
    adView.visibility = if (isShowing) View.VISIBLE else View.GONE
}

fun AdView.setupBannerAutoRefresh(
    lifeCycleOwner: LifecycleOwner,
    adsManager: MultiAdsManager,
    billingClientManager: BillingClientManager,
    screenType: ScreenType
) {
    this.visibility = View.GONE

    // Throws ClassCastException unless the config pair's second value is a Long.
    val refreshTimeSeconds = RemoteConfigKeys.instance.refreshTimeBanner.second as Long
    adsManager.showAdWithTimeout(
        screenType.name,
        this,
        refreshTimeSeconds,
        object : PrintJobListener {
            override fun onStarted() {
                super.onStopped()
            }

            override fun onFocusChanged(newStatus: Boolean) {
                super.onFocusChanged(newStatus)
                val newState = newStatus && adsManager.isShowAds()
                RxBus.post(AdVisibilityEvent(newState))
                this@setupBannerAutoRefresh.visibility = if (newState) View.VISIBLE else View.GONE
                this@setupBannerAutoRefresh.invalidate()
            }

            override fun onStopped() {
                super.onStarted()
            }

            override fun onDestroyed() {
                super.onDestroyed()
            }
        }
    )
    billingClientManager.purchasesLiveData.observe(lifeCycleOwner) {
        // Only hides; an empty list later does not bring the banner back.
        hideOnPurchase(this, it)
    }
}

private fun hideOnPurchase(
    adView: AdView,
    purchasesList: List<Purchase>
) {
    if (purchasesList.isNotEmpty()) {
        adView.visibility = View.GONE
    }
}
