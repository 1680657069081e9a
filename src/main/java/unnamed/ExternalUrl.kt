package unnamed

import android.content.Context
import co.solvaza.printer.App

/** A page opened outside the app: the open-app ad is skipped once when the user comes back. */
fun onExternalUrlOpened(context: Context) {
    (context.applicationContext as? App)?.ignoreOpenAppAds?.set(true)
}
