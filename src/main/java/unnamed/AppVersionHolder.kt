package unnamed

import co.solvaza.library.managers.BaseEventTrackingManager

/** The app version that analytics reports ("0" in a test build). */
object AppVersionHolder {
    var current: String = ""
        private set

    fun setVersion(version: String) {
        current = version
        BaseEventTrackingManager.getInstance()?.setAppVersion(version)
    }
}
