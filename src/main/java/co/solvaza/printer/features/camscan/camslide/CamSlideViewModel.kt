/*
 * Backs the scanned-photo slide screen. It posts button events, decides whether printing is
 * allowed under a quota, records a rating prompt for the print button, and writes an edited bitmap
 * back into the shared captured-image list. Saving returns a Completable that does its file work
 * on the io scheduler and reports on the ui scheduler, so nothing is written until something
 * subscribes.
 */
package co.solvaza.printer.features.camscan.camslide

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.extension.replace
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.base_lib.management.CamScanActionEvent
import unnamed.CapturedImages
import co.solvaza.printer.base_lib.utils.Event
import unnamed.EventBus
import unnamed.InAppReviewManager
import unnamed.KeyValueStore
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.core.Completable
import unnamed.SchedulerProvider
import unnamed.formatDate
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.UUID

class CamSlideViewModel(
    private val schedulers: SchedulerProvider,
    private val quotaManager: QuotaManager,
    private val pref: KeyValueStore,
    private val clientRatingManager: InAppReviewManager
) :
    BaseViewModel() {
    var path: String? = null
    val showDialogLoading = MutableLiveData(Event(false))

    fun logCamScanActionEvent(buttonName: CamScanButton) {
        EventBus.post(CamScanActionEvent(buttonName))
    }

    fun onPrintButtonEvent(): Boolean {
        val currentDateStringFormat = Calendar.getInstance().time.formatDate("dd-MM-yyyy")
        val isSecondTimeOpen = pref.getString(
            "PREF_DAY_ONE_PASSED"
        ).orEmpty().let {
            // A stored day counts as a later visit only when it is non-empty and differs from
            // today's dd-MM-yyyy string. A missing key, or a value equal to today's string,
            // selects the primary print threshold.
            it.isNotEmpty() && it != currentDateStringFormat
        }

        return if (isSecondTimeOpen) {
            quotaManager.checkQuota(RemoteConfigKeys.printButtonSecondaryThreshold.first)
        } else {
            quotaManager.checkQuota(RemoteConfigKeys.printButtonThreshold.first)
        }
    }

    fun onRating(activity: Activity) {
        clientRatingManager.recordRating(
            RemoteConfigKeys.printRatingThreshold.first,
            activity,
            "print_button", ""
        )
    }

    // Saves the bitmap as a JPEG and swaps it in for the captured image path at index [i]
    fun saveToInternalStorage(bitmapImage: Bitmap, i: Int): Completable {
        return Completable.create {
            try {
                val cw = ContextWrapper(App.getInstance())
                val directory: File = cw.getDir("imageDir", MODE_PRIVATE)
                // A random UUID name keeps each save from overwriting an earlier file in imageDir.
                val mypath = UUID.randomUUID().toString() + ".jpeg"
                val file = File(directory, mypath)
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    // Quality 60 trades file size for detail. The stream is closed in finally even
                    // when compress throws, and that rethrown error reaches the outer catch as
                    // onError.
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                } catch (e: java.lang.Exception) {
                    throw e
                } finally {
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val fullPath = directory.absolutePath + "/" + mypath
                // The old path at index i is read before the list changes and is used as the match
                // for replace, so the new path lands where that path was. An out-of-range i throws
                // and is reported through onError.
                val imagePathToReplace = CapturedImages.getOrCreateInstance()?.imagePaths?.get(i)

                val newCameraPictures = CapturedImages.getOrCreateInstance()
                    ?.imagePaths
                    ?.let {
                        it.replace(
                            fullPath
                        ) { it == imagePathToReplace }.toList()
                    }

                newCameraPictures?.let {
                    // The shared list is cleared and refilled in place rather than reassigned, so
                    // the same list instance keeps being used.
                    CapturedImages.getOrCreateInstance()?.imagePaths?.clear()
                    CapturedImages.getOrCreateInstance()?.imagePaths?.addAll(it)
                }

                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
