/*
 * A callback for a purchase list that decides banner visibility. If there is any purchase, it
 * calls setAdsPaused(false). It then shows the view only when isShowAds() is true and the AdView
 * already holds a child view.
 */
package co.solvaza.printer.extension

import co.solvaza.library.managers.MultiAdsManager
import com.google.android.gms.ads.AdView
import android.view.View

class BannerVisibilityListener(
    private val adsManager: MultiAdsManager,
    private val adView: AdView
) : Function1<List<*>, Unit> {
    override fun invoke(purchases: List<*>) {
        val hasPurchase = purchases.isNotEmpty()
        if (hasPurchase) {
            adsManager.setAdsPaused(false)
        }
        adView.visibility =
            if (adsManager.isShowAds() && adView.childCount > 0) View.VISIBLE else View.GONE
    }
}
