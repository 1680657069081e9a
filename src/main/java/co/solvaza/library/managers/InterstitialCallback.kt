/*
 * Drives the interstitial lifecycle from the Mobile Ads full-screen callbacks and forwards each
 * event to the manager's listeners and the event bus. A dismissal and a failed show both start a
 * fresh load through initInterstitialAds with the same onResult, so the next ad is fetched without
 * any caller action. A successful show and a failed show both clear the manager's interstitialAd,
 * so the manager never holds an ad that has already been used.
 */
package co.solvaza.library.managers

import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import unnamed.AdClickEvent
import unnamed.AdsFailEvent
import unnamed.AdsShowResultEvent
import unnamed.EventBus
import unnamed.logDebug

class InterstitialCallback(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        EventBus.post(AdClickEvent("interstitial"))
        manager.clickCallback?.onAdClicked()
        super.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        logDebug("On InterstitialAds closed")
        manager.interstitialCallback?.onClosed()
        // Reloads after the user closes the ad; interstitialAd was already set to null when the ad
        // was shown.
        manager.initInterstitialAds(onResult)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        logDebug("Failed to show interstitial ads")

        EventBus.post(AdsShowResultEvent(TypeAds.INTER, StatusShowAds.FAIL))
        // Cleared before reloading, so the new load starts from an empty slot.
        manager.interstitialAd = null
        manager.initInterstitialAds(onResult)
        // Posted after the reload call, so the ad id is whatever getInterstitialAdId returns at
        // that moment.
        EventBus.post(
            AdsFailEvent(
                adsType = TypeAds.INTER,
                error = "onAdFailedToShowFullScreenContent ### ${p0.message}",
                adsId = manager.getInterstitialAdId()
            )
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        EventBus.post(AdsShowResultEvent(TypeAds.INTER, StatusShowAds.SUCCESS))
        logDebug("On InterstitialAds showed")
        manager.interstitialCallback?.onAdImpression()
        manager.interstitialAd = null
    }
}
