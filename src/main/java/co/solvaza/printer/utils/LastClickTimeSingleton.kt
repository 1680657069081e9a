package co.solvaza.printer.utils

/** When the last safe click ran, shared by every view (SystemClock.elapsedRealtime, ms). */
object LastClickTimeSingleton {
    var lastClickTime = 0L
}
