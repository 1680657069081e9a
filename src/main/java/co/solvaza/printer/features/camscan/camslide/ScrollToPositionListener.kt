/*
 * Scrolls the fragment's pager to a fixed position after the next layout, then unregisters itself,
 * using the view's current observer when the captured one is dead.
 */
package co.solvaza.printer.features.camscan.camslide

import android.view.View
import android.view.ViewTreeObserver

class ScrollToPositionListener(
    val view: View,
    val observer: ViewTreeObserver,
    val fragment: CamSlideFragment,
    val position: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.viewbinding?.pager?.smoothScrollToPosition(position)
        if(observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        } else {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
