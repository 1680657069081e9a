/*
 * Sets up a banner ad on an AdView. The view starts hidden. An ad size is then picked from the
 * screen width and the screen type. The banner loads with or without auto refresh, depending on a
 * remotely configured interval. The listener shows the view only when an ad is ready and ads are
 * enabled, and posts that choice on RxBus. A non-empty purchase list later hides the view again.
 */
package co.solvaza.printer.extension

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.base_lib.localevent.ScreenType
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import unnamed.AdsListener
import unnamed.AdVisibilityEvent
import unnamed.RemoteConfig

fun AdView.setupBannerAutoRefresh(
    lifeCycleOwner: LifecycleOwner,
    adsManager: MultiAdsManager,
    billingClientManager: BillingClientManager,
    screenType: ScreenType
) {
    adsManager.initBannerAds()
    adsManager.resetBannerAds()

    // The view stays hidden until onAdReady reports a ready ad, so no empty banner space is shown.
    this.visibility = View.GONE

    // The cast throws if the remote value is not a Long. A value of 0 or below selects a plain
    // one-time load below.
    val bannerRefreshTime = RemoteConfig.bannerRefreshTime().second as Long

    val listener = object : AdsListener {
        override fun onAdReady(isReady: Boolean) {
            super.onAdReady(isReady)
            // Ready alone is not enough: if ads are disabled, the view stays gone and the event
            // posts false.
            val isShow = isReady && adsManager.isAdsEnabled()
            RxBus.post(AdVisibilityEvent(isShow))
            this@setupBannerAutoRefresh.visibility =
                if (isShow) View.VISIBLE else View.GONE
            this@setupBannerAutoRefresh.invalidate()
        }

        override fun onAdStart() {
            super.onAdStart()
        }

        override fun onAdShown() {
            super.onAdShown()
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
        }
    }

    val isInlineBannerEnabled = RemoteConfig.inlineBannerEnabled().second as Boolean

    val adWidthPixels = resources.displayMetrics.widthPixels.toFloat()

    val density = resources.displayMetrics.density
    // The ad size APIs take dp. For example, 1080 px at density 2.75 gives 392.7, which truncates
    // to 392.
    val adWidth = (adWidthPixels / density).toInt()

    // Inline banners are used outside the home screen when enabled remotely
    val banner = if (screenType == ScreenType.HOME || !isInlineBannerEnabled)
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    else {
        // An inline adaptive banner of the full width, with a maximum height of 100.
        AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100)
    }
    adsManager.setBannerAdSize(banner)

    if (bannerRefreshTime > 0) {
        adsManager.loadAutoRefreshBanner(
            bannerName = screenType.name, view = this, millisecond = bannerRefreshTime,
            adsListener = listener
        )
    } else {
        adsManager.loadBanner(
            bannerName = screenType.name,
            view = this,
            adsListener = listener
        )
    }

    // The observer follows the owner's lifecycle. It only ever hides the view and never shows it
    // again when the list is empty.
    billingClientManager.purchasesLiveData.observe(lifeCycleOwner) {
        if (it.isNotEmpty()) {
            this.visibility = View.GONE
        }
    }
}
