/*
 * Holds a nullable urlEmail for the email print screen and forwards rating requests to the in-app
 * review manager.
 */
package co.solvaza.printer.features.emailprinter

import android.app.Activity

import co.solvaza.printer.base_lib.base.BaseViewModel

import unnamed.InAppReviewManager
import unnamed.RemoteConfigKeys

class EmailPrinterViewModel(
    private val clientRatingManager: InAppReviewManager,
) : BaseViewModel() {
    var urlEmail: String? = null
    fun onRating(activity: Activity) {
        // The record uses the first element of printRatingThreshold as its type, with page name
        // print_button and an empty flow.
        clientRatingManager.recordRating(
            type = RemoteConfigKeys.printRatingThreshold.first,
            activity = activity,
            pageName = "print_button",
            flow = "",
        )
    }
}
