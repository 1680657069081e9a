/*
 * Reports focus lost by passing false to the listener, and does nothing when no listener is set.
 */
package co.solvaza.library.managers

import unnamed.PrintJobListener

class BannerRefreshAction(
    private val listener: PrintJobListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onFocusChanged(false)
    }
}
