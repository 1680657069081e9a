/*
 * Passes false to the listener's onFocusChanged, and does nothing when no listener is set.
 */
package co.solvaza.library.managers

import unnamed.PrintJobListener

class BannerRefreshFallbackAction(
    private val listener: PrintJobListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onFocusChanged(false)
    }
}
