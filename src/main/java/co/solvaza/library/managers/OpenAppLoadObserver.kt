/*
 * Watches the manager's adsStatus until the open-app load settles. On LOAD_SUCCESS it shows the
 * open-app ad with the stored callbacks and passes onAdsLoaded as initCallback. On LOAD_FAIL it
 * reports false to onAdsLoaded. In both cases it removes itself, so it acts once; any other status
 * leaves it attached.
 */
package co.solvaza.library.managers

import android.app.Activity
import androidx.lifecycle.Observer
import co.solvaza.library.objects.TypeLoadAds
import unnamed.AdLoadState

class OpenAppLoadObserver(
    private val manager: AdsManager,
    private val activity: Activity,
    private val onAdsShowing: ((Boolean) -> Unit)?,
    private val onAdsDismiss: (() -> Unit)?,
    private val onAdsLoaded: ((Boolean) -> Unit)?
) : Observer<AdLoadState> {
    override fun onChanged(t: AdLoadState) {
        if (t.openAppStatus == TypeLoadAds.LOAD_SUCCESS) {
            manager.showOpenAppAd(
                activity,
                onAdsShowing,
                onAdsDismiss,
                initCallback = onAdsLoaded
            )
            manager.adsStatus.removeObserver(this)
        } else if (t.openAppStatus == TypeLoadAds.LOAD_FAIL) {
            onAdsLoaded?.invoke(false)
            manager.adsStatus.removeObserver(this)
        }
    }
}
