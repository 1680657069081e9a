/*
 * Watches adsStatus until the rewarded load settles. On LOAD_SUCCESS it shows the rewarded ad with
 * the stored callbacks and passes onAdsLoaded as adsCallback. On LOAD_FAIL it posts a FAIL_BY_INIT
 * result and reports false. Both branches remove the observer, so it reacts only once.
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

class RewardedLoadObserver(
    private val manager: AdsManager,
    private val activity: Activity,
    private val onRewardEarned: (RewardItem, Boolean) -> Unit,
    private val onRewardClosed: () -> Unit,
    private val onAdsLoaded: ((Boolean) -> Unit)?
) : Observer<AdLoadState> {

    override fun onChanged(t: AdLoadState) {
        if (t.rewardStatus == TypeLoadAds.LOAD_SUCCESS) {
            manager.showRewardedAd(
                activity,
                onRewardEarned,
                onRewardClosed,
                adsCallback = onAdsLoaded
            )
            manager.adsStatus.removeObserver(this)
        } else if (t.rewardStatus == TypeLoadAds.LOAD_FAIL) {
            EventBus.post(AdsShowResultEvent(TypeAds.REWARD, StatusShowAds.FAIL_BY_INIT))
            onAdsLoaded?.invoke(false)
            manager.adsStatus.removeObserver(this)
        }
    }
}
