/*
 * Watches adsStatus until the rewarded-interstitial load settles. On LOAD_SUCCESS it shows the ad
 * with the reward and close callbacks and passes onAdsLoaded as adsCallback. On LOAD_FAIL it posts
 * a FAIL_BY_INIT result and reports false. Either outcome detaches the observer, so it fires once,
 * while other statuses keep it waiting.
 */
package co.solvaza.library.managers

import android.app.Activity
import androidx.lifecycle.Observer
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeLoadAds
import com.google.android.gms.ads.rewarded.RewardItem
import unnamed.AdLoadState
import unnamed.AdsShowResultEvent
import unnamed.EventBus

class RewardedInterstitialLoadObserver(
    private val manager: AdsManager,
    private val activity: Activity,
    private val onRewardEarned: (RewardItem, Boolean) -> Unit,
    private val onRewardClosed: () -> Unit,
    private val onAdsLoaded: ((Boolean) -> Unit)?
) : Observer<AdLoadState> {
    override fun onChanged(t: AdLoadState) {
        if (t.rewardedInterstitialStatus == TypeLoadAds.LOAD_SUCCESS) {
            manager.showRewardedInterstitialAd(
                activity,
                onRewardEarned,
                onRewardClosed,
                adsCallback = onAdsLoaded
            )
            manager.adsStatus.removeObserver(this)
        } else if (t.rewardedInterstitialStatus == TypeLoadAds.LOAD_FAIL) {
            // FAIL_BY_INIT separates a load that never succeeded from the show failures that the
            // full-screen callback reports.
            EventBus.post(
                AdsShowResultEvent(
                    TypeAds.REWARD_INTERSTITIAL,
                    StatusShowAds.FAIL_BY_INIT
                )
            )
            onAdsLoaded?.invoke(false)
            manager.adsStatus.removeObserver(this)
        }
    }
}
