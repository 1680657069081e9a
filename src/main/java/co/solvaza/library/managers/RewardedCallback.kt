/*
 * Handles the Mobile Ads full-screen callbacks for a rewarded ad. A dismissal only logs and runs
 * onDismissed. A failed show reports false to onResult, then posts a show-fail event and a fail
 * event that carries the rewarded ad id. It then clears rewardedAd and starts a new load. A
 * successful show posts success, clears rewardedAd and also starts a new load. Each load receives
 * the same onResult.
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

class RewardedCallback(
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
        EventBus.post(AdsShowResultEvent(TypeAds.REWARD, StatusShowAds.FAIL))

        super.onAdFailedToShowFullScreenContent(p0)
        // The caller learns of the failure before the slot is cleared and a reload begins.
        onResult?.invoke(false)
        logDebug("OnRewardedAds Failed to show")
        EventBus.post(
            AdsFailEvent(
                adsType = TypeAds.REWARD,
                error = "onAdFailedToShowFullScreenContent ### ${p0.message}",
                adsId = manager.getRewardAdId().toString()
            )
        )
        manager.rewardedAd = null
        manager.initAdsRewards(onResult)
    }

    override fun onAdShowedFullScreenContent() {
        EventBus.post(AdsShowResultEvent(TypeAds.REWARD, StatusShowAds.SUCCESS))

        super.onAdShowedFullScreenContent()
        logDebug("OnRewardedAds showed")
        // The reload starts as soon as the ad appears, not on dismissal, so the next ad is
        // requested while this one is still on screen.
        manager.rewardedAd = null
        manager.initAdsRewards(onResult)
    }
}
