/*
 * Loads the banner currently held in the shared reference using the stored request, and does
 * nothing while the reference is empty.
 */
package co.solvaza.library.managers

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class BannerLoadAction(
    private val adViewRef: Ref.ObjectRef<AdView?>,
    private val request: AdRequest
) : () -> Unit {
    override fun invoke() {
        adViewRef.element?.loadAd(request)
    }
}
