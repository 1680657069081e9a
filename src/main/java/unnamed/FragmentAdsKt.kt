/*
 * Shows an interstitial ad before running an action. The action runs after the ad closes, or right
 * away when no ad is shown.
 */
package unnamed

import androidx.fragment.app.Fragment
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.printer.base_lib.localevent.InterAdsEvent

fun Fragment.showInterstitialThenRun(
    adsManager: MultiAdsManager,
    eventTracking: InterAdsEvent,
    isCanReload: Boolean,
    action: (() -> Unit)?,
) {
    // Nothing runs, not even the action, when the fragment has no activity.
    activity?.also {
        if (adsManager.isShowAds()) {
            if (!adsManager.showAd(
                    activity = it,
                    eventType = eventTracking.nameEvent,
                    ignoreFrequency = isCanReload,
                    callback = object : AdCloseListener {
                        override fun onClosed() {
                            action?.invoke()
                        }
                    }
                )
            ) action?.invoke()
        } else {
            action?.invoke()
        }
    }
}
