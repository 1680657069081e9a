/*
 * Loads printers and saved printables from the DAOs and publishes the results to the screen
 * through live-event fields. It also flips the lock flag on stored printables, picks which
 * print-quota threshold applies, and forwards analytics and rating calls. Each query runs on the
 * io scheduler and is registered with this view model through addDisposable. Failures post a
 * common error snackbar event, except in markUnlockPremium, which only logs. markUnlockPremium
 * ends by calling getSubByName, so observers of getCategoryRefByName get the refreshed list after
 * a lock change.
 */
package co.solvaza.printer.features.subprintable

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.objects.SingleLiveEvent
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.UserType
import unnamed.CategoryRefLoaded
import co.solvaza.printer.base_lib.utils.Event
import unnamed.GalleryCategoryEvent
import unnamed.InAppReviewManager
import unnamed.KeyValueStore
import unnamed.LocalPrintablePathLoaded
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import unnamed.PrinterListEvent
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import unnamed.SchedulerProvider
import unnamed.ToastUtils
import unnamed.PrinterEvent
import unnamed.addDisposable
import unnamed.formatDate
import unnamed.EventBus
import java.util.Calendar

class SubPrintableViewModel(
    private val schedulers: SchedulerProvider,
    private val localPrintableDao: LocalPrintableDao,
    private val quotaManager: QuotaManager,
    private val pref: KeyValueStore,
    private val printerDao: PrinterDao,
    private val clientRatingManager: InAppReviewManager
) : BaseViewModel() {
    val getCategoryRefByName = SingleLiveEvent<CategoryRefLoaded>()
    val getLocalPrintablePath = SingleLiveEvent<LocalPrintablePathLoaded>()
    val loadAllPrinter = SingleLiveEvent<PrinterListEvent>()
    val showDialogLoading = MutableLiveData(Event(false))

    /**
     * Publishes the saved printers to loadAllPrinter with duplicate IP addresses removed.
     */
    fun getAllPrinter() {
        // There is no observeOn, so the result arrives on an io thread, which is why postValue is
        // used rather than setValue.
        printerDao.getAllPrinter().toObservable()
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    // Keep only the first printer for each IP address
                    val listOfPrinter = it.distinctBy { printer -> printer.ipAddress }
                    loadAllPrinter.postValue(PrinterListEvent(listOfPrinter))
                },
                {
                    postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common))
                }
            )
            .addDisposable(this)
    }

    /**
     * Posts the rows in ascending item id order. sortedBy is stable, so rows with equal item id
     * keep the DAO's order.
     */
    fun getLocalPrintableByName(name: String) {
        // Uses the same DAO query as getSubByName but posts to getLocalPrintablePath, so the two
        // calls feed different observers.
        localPrintableDao
            .getLocalPrintableByName(name)
            .subscribeOn(schedulers.io())
            .subscribe(
                { list ->
                    getLocalPrintablePath.postValue(
                        LocalPrintablePathLoaded(
                            list.sortedBy { it.itemId }
                        )
                    )
                },
                {
                    postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common))
                }
            )
            .addDisposable(this)
    }

    /**
     * Feeds getCategoryRefByName, sorted by item id in the same way as getLocalPrintableByName.
     * markUnlockPremium calls this to refresh the list after it changes lock flags.
     */
    fun getSubByName(subName: String) {
        localPrintableDao.getLocalPrintableByName(subName)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    getCategoryRefByName.postValue(
                        CategoryRefLoaded(
                            category = it.sortedBy { item -> item.itemId }
                        )
                    )
                },
                {
                    postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common))
                }
            )
            .addDisposable(this)
    }

    fun logGalleryCategoryEvent(galleryCategoryName: String, galleryTemplateName: String, userStatus: UserType) {
        EventBus.post(GalleryCategoryEvent(galleryCategoryName, galleryTemplateName, userStatus))
    }

    /**
     * Sets isLock on every stored printable, not only those under subName, and then reloads the
     * list for subName.
     */
    fun markUnlockPremium(isLock: Boolean, subName: String) {
        localPrintableDao.getAllLocalPrintable()
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    // Items with item id 0 are left unchanged
                    for (printable in it) {
                        if (printable.itemId != 0) {
                            // copy keeps every other field of the row and changes only the lock
                            // flag.
                            val newPrintable = printable.copy(isLock = isLock)
                            localPrintableDao.update(newPrintable)
                        }
                    }

                    // The reload runs after the loop, so the requery is issued only after every
                    // update call has been made.
                    getSubByName(subName)
                },
                {
                    ToastUtils.logError(it)
                }
            )
            .addDisposable(this)
    }

    /**
     * Returns the quota manager's answer for the threshold that applies today, comparing dates as
     * "dd-MM-yyyy" strings.
     */
    fun onPrintButtonEvent(): Boolean {
        val todayDate = Calendar.getInstance().time.formatDate("dd-MM-yyyy")
        val dayOnePassed = pref.getString("PREF_DAY_ONE_PASSED").orEmpty()
        // A stored day other than today selects the secondary threshold
        return if (dayOnePassed.isNotEmpty() &&
            dayOnePassed != todayDate
        )
            // If the key is unset, so the stored string is empty, or it equals today's string, the
            // primary printButtonThreshold is checked instead. Only the first component of each
            // key pair is passed.
            quotaManager.checkQuota(RemoteConfigKeys.printButtonSecondaryThreshold.first)
        else quotaManager.checkQuota(RemoteConfigKeys.printButtonThreshold.first)
    }

    fun onRating(activity: Activity) {
        // Passes the first component of the rating threshold pair, tagged with the "print_button"
        // source.
        clientRatingManager.recordRating(RemoteConfigKeys.printRatingThreshold.first, activity, "print_button", "")
    }
}
