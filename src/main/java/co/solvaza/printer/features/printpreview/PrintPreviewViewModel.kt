/*
 * Answers the print button through QuotaManager, records a rating request and writes a
 * LocalPrintable on a background thread. onPrintButtonEvent reads a stored day string and picks
 * one of two remote config thresholds. The other two methods hand their work on and return
 * nothing.
 */
package co.solvaza.printer.features.printpreview

import android.app.Activity
import co.solvaza.printer.base_lib.base.BaseViewModel
import java.util.Calendar
import unnamed.InAppReviewManager
import unnamed.KeyValueStore
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.core.Completable
import unnamed.SchedulerProvider
import unnamed.addDisposable
import unnamed.formatDate

class PrintPreviewViewModel(
    private val quotaManager: QuotaManager,
    private val pref: KeyValueStore,
    private val localPrintableDao: LocalPrintableDao,
    private val schedulers: SchedulerProvider,
    private val clientRatingManager: InAppReviewManager,
) : BaseViewModel() {
    fun onPrintButtonEvent(): Boolean {
        val rightNow = Calendar.getInstance().time
        val currentDay = rightNow.formatDate("dd-MM-yyyy")
        // A stored value that is empty or equal to today's formatted date uses
        // printButtonThreshold, and any other value uses printButtonSecondaryThreshold. The empty
        // and same-day branches do exactly the same thing.
        return when (pref.getString("PREF_DAY_ONE_PASSED")) {
            "" -> {
                // this is day 1
                quotaManager.checkQuota(RemoteConfigKeys.printButtonThreshold.first)
            }
            currentDay -> {
                // this is day 1
                quotaManager.checkQuota(RemoteConfigKeys.printButtonThreshold.first)
            }
            else -> {
                quotaManager.checkQuota(RemoteConfigKeys.printButtonSecondaryThreshold.first)
            }
        }
    }

    fun onRating(activity: Activity) {
        clientRatingManager.recordRating(
            type = RemoteConfigKeys.printRatingThreshold.first,
            activity = activity,
            pageName = "print_button",
            flow = ""
        )
    }

    fun updatePrintableLocalPath(target: LocalPrintable) {
        // The update runs on the io scheduler, so this returns before the row is written. Both
        // subscribe callbacks are empty, so the caller never learns the outcome. The subscription
        // is tied to this view model through addDisposable.
        Completable.fromAction {
            localPrintableDao.update(target)
        }.subscribeOn(schedulers.io())
            .subscribe({}, {})
            .addDisposable(this)
    }
}
