package unnamed

import android.app.Activity
import co.solvaza.printer.App

/** A page opened outside the app: the open-app ad is skipped once when the user comes back. */
fun onExternalUrlOpened(activity: Activity) {
    (activity.application as? App)?.ignoreOpenAppAds?.set(true)
}
