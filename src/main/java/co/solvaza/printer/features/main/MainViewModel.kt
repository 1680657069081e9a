/*
 * Holds main-screen state and runs printer and printable database work off the main thread. It
 * reports results through LiveData fields and bus events. Printer lookups and inserts subscribe on
 * the io scheduler, post their outcome with postValue, turn failures into an error snackbar event,
 * and are tied to the view model with addDisposable. Analytics calls go straight to EventBus. The
 * premium pass rewrites the lock flag on stored printables, and the last error state is kept for
 * the UI to observe.
 */
package co.solvaza.printer.features.main

import androidx.lifecycle.MutableLiveData
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.localevent.ErrorState
import co.solvaza.printer.base_lib.management.FeatureName
import co.solvaza.printer.base_lib.model.Printer
import unnamed.EventBus
import unnamed.CheckExistedPrinterEvent
import unnamed.CheckExistedPrinterResult
import co.solvaza.printer.base_lib.management.DeviceSelectedEvent
import unnamed.GalleryCategoryEventFactory
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import unnamed.PrinterEvent
import unnamed.QuotaManager
import io.reactivex.rxjava3.core.Completable
import co.solvaza.printer.base_lib.management.HomeScreenFeatureEvent
import unnamed.SchedulerProvider
import unnamed.ToastUtils
import unnamed.addDisposable

class MainViewModel(
    private val quotaManager: QuotaManager,
    private val schedulers: SchedulerProvider,
    private val printerDao: PrinterDao,
    private val localPrintableDao: LocalPrintableDao,
) : BaseViewModel() {
    val insertPrinter = MutableLiveData<GalleryCategoryEventFactory>()
    val checkExistedPrinter = MutableLiveData<CheckExistedPrinterResult>()
    var saveStateFragmentTag = ""

    val isShowDs = MutableLiveData<Boolean>()
    val lastErrorState = MutableLiveData<ErrorState>()

    /**
     * Matches by name only, so a stored printer with the same name counts as existing even if its
     * other fields differ. The result goes both to the LiveData and to RxBus, so listeners outside
     * this view model receive it too.
     */
    fun checkExistedPrinter(printer: Printer, isSave: Boolean = false) {
        ToastUtils.log("printerDao ok")
        printerDao.getAllPrinter()
            .map { list -> list.any { it.name == printer.name } }
            .subscribeOn(schedulers.io())
            .subscribe({ isExisted ->
                checkExistedPrinter.postValue(CheckExistedPrinterResult(isExisted))
                RxBus.post(CheckExistedPrinterEvent(isExisted))
            }, {
                postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common))
            })
            .addDisposable(this)
    }

    fun insertPrinter(printer: Printer) {
        // Wraps the blocking DAO insert in a Completable so it runs on the io scheduler; an
        // exception thrown by insertPrinter reaches the error callback and posts the common error
        // snackbar.
        Completable.create {
            printerDao.insertPrinter(printer)
            it.onComplete()
        }.subscribeOn(schedulers.io())
            .subscribe({
                // The object itself is posted as a signal that the insert finished, with no data
                // about the printer.
                insertPrinter.postValue(GalleryCategoryEventFactory)
            }, {
                postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common))
            })
            .addDisposable(this)
    }

    fun logDeviceSelectedEvent(listOfPrinter: List<String>, didPrintService: String) {
        EventBus.post(DeviceSelectedEvent(listOfPrinter, didPrintService))
    }

    fun logScreenFeatureEvent(featureName: FeatureName) {
        EventBus.post(HomeScreenFeatureEvent(featureName))
    }

    fun markUnlockPremium(isUnlock: Boolean) {
        localPrintableDao
            .getAllLocalPrintable().subscribeOn(schedulers.io()).subscribe(
                { listOfLocal ->
                    listOfLocal.forEach {
                        // Items with item id 0 keep their current lock flag. Every other item is set
                        // to isUnlock.
                        if (it.itemId != 0) {
                            // copy keeps every other field and replaces only isLock; each item is
                            // updated on its own from the io thread.
                            val local = it.copy(isLock = isUnlock)
                            localPrintableDao.update(local)
                        }
                    }
                },
                {
                    ToastUtils.logError(it)
                }
            )
    }

    fun saveLastErrorState(state: ErrorState) {
        // Uses value rather than postValue, so this must be called on the main thread.
        lastErrorState.value = state
    }
}
