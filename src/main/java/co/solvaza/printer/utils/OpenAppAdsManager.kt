package co.solvaza.printer.utils

import android.app.Application

/**
 * The app-open ad settings of the app: the application, whether ads run in debug mode, and the
 * ad unit id. The open ad itself is shown through MultiAdsManager (App.showAdIfAvailable).
 */
class OpenAppAdsManager(
    val application: Application,
    val isDebug: Boolean,
    val adUnitId: String
)
