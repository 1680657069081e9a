/*
 * Backs the photo preview screen. Three log methods post button events to EventBus.
 * onPrintButtonEvent picks a quota threshold and returns QuotaManager's answer for it. onRating
 * hands the print rating threshold and the calling activity to InAppReviewManager.
 * showDialogLoading starts as an Event wrapping false for observers of the loading dialog.
 */
package co.solvaza.printer.features.camscan.photoshow

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.CamScanButton
import java.util.Calendar
import co.solvaza.printer.base_lib.management.CamScanActionEvent
import unnamed.CameraEditPhotoEvent
import unnamed.CameraPreviewPhotoEvent
import co.solvaza.printer.base_lib.utils.Event
import unnamed.EventBus
import unnamed.InAppReviewManager
import unnamed.KeyValueStore
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import unnamed.formatDate

class PhotoShowViewModel(
    private val quotaManager: QuotaManager,
    private val pref: KeyValueStore,
    private val clientRatingManager: InAppReviewManager,
) : BaseViewModel() {

    val showDialogLoading = MutableLiveData(Event(false))

    fun logCamScanActionEvent(buttonName: CamScanButton) {
        EventBus.post(CamScanActionEvent(buttonName))
    }

    fun logCameraEditPhotoActionEventEvent(buttonName: CamScanButton) {
        EventBus.post(CameraEditPhotoEvent(buttonName))
    }

    fun logCameraPreviewPhotoActionEvent(buttonName: CamScanButton) {
        EventBus.post(CameraPreviewPhotoEvent(buttonName))
    }

    fun onPrintButtonEvent(): Boolean {
        val today = Calendar.getInstance().time
        val dayStr = today.formatDate("dd-MM-yyyy")
        val pref1DayPassed = pref.getString("PREF_DAY_ONE_PASSED").orEmpty()
        // The secondary threshold applies only when a day string is stored and it differs from
        // today's dd-MM-yyyy string. A missing or empty value, or one equal to today, falls
        // through to printButtonThreshold.
        if (pref1DayPassed.isNotEmpty() && pref1DayPassed != dayStr) {
            val threshold =
                RemoteConfigKeys.printButtonSecondaryThreshold.first
            return quotaManager.checkQuota(threshold)
        }

        // Both branches pass only the first component of their threshold pair to checkQuota.
        val threshold = RemoteConfigKeys.printButtonThreshold.first
        return quotaManager.checkQuota(threshold)
    }

    /**
     * recordRating receives the first component of printRatingThreshold, the activity, the label
     * print_button and an empty string.
     */
    fun onRating(activity: Activity) {
        clientRatingManager.recordRating(
            RemoteConfigKeys.printRatingThreshold.first,
            activity,
            "print_button",
            ""
        )
    }

}
