package co.solvaza.printer.utils

/** When the last safe click ran (elapsed realtime in ms); shared by every view of the app. */
object LastClickTimeSingleton {
    var lastClickTime: Long = 0L
}
