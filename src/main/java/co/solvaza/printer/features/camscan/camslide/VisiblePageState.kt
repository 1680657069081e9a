/*
 * Mutable snapshot of one visible page and its offset from its settled position.
 */
package co.solvaza.printer.features.camscan.camslide

import android.view.View

data class VisiblePageState(
    var index: Int,
    var view: View,
    var viewCenterX: Int,
    var distanceToSettledPixels: Int,
    var distanceToSettled: Float
)
