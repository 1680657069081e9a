/*
 * Handles the Mobile Ads full-screen callbacks for a rewarded interstitial ad and reports each
 * event under the REWARD_INTERSTITIAL type. A dismissal only logs and runs onDismissed. A failed
 * show reports false to onResult and posts a show-fail event plus a fail event with the
 * rewarded-interstitial ad id. A successful show posts success. Both the failed and the successful
 * show clear rewardedInterstitialAd and call initAdsRewardedInterstitial with the same onResult.
 */
package co.solvaza.library.managers

import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import unnamed.AdsFailEvent
import unnamed.AdsShowResultEvent
import unnamed.EventBus
import unnamed.logDebug

class RewardedInterstitialCallback(
    private val onDismissed: (() -> Unit)?,
    private val onResult: ((Boolean) -> Unit)?,
    private val manager: AdsManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        logDebug("On RewardedAds Closed")
        onDismissed?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        EventBus.post(AdsShowResultEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.FAIL))
        super.onAdFailedToShowFullScreenContent(p0)
        // onResult hears false first; the same callback is then handed to the reload below.
        onResult?.invoke(false)
        logDebug("OnRewardedAds Failed to show")
        EventBus.post(
            AdsFailEvent(
                adsType = TypeAds.REWARD_INTERSTITIAL,
                error = "onAdFailedToShowFullScreenContent ### ${p0.message}",
                adsId = manager.getRewardedInterstitialAdId().toString()
            )
        )
        manager.rewardedInterstitialAd = null
        manager.initAdsRewardedInterstitial(onResult)
    }

    override fun onAdShowedFullScreenContent() {
        EventBus.post(AdsShowResultEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.SUCCESS))
        super.onAdShowedFullScreenContent()
        logDebug("OnRewardedAds showed")
        manager.rewardedInterstitialAd = null
        // The next ad is requested while this one is still displayed; dismissal does not trigger a
        // load.
        manager.initAdsRewardedInterstitial(onResult)
    }
}
