/*
 * Forwards a rating request from the webpage printer screen to the injected review manager,
 * tagging it with the "print_button" source.
 */
package co.solvaza.printer.features.webpageprinter

import android.app.Activity
import co.solvaza.printer.base_lib.base.BaseViewModel
import unnamed.InAppReviewManager
import unnamed.RemoteConfigKeys

class WebpagePrinterViewModel(
    private val clientRatingManager: InAppReviewManager
) : BaseViewModel() {

    fun onRating(activity: Activity) {
        // The pair's first element is cast to String, and a non-String value throws
        // ClassCastException.
        clientRatingManager.recordRating(
            RemoteConfigKeys.printRatingThreshold.first as String,
            activity,
            "print_button",
            ""
        )
    }
}
