/*
 * Writes a printer through the DAO on the io scheduler and reports the outcome, and forwards
 * plugin-install analytics events to EventBus. A successful insert is published through the
 * insertPrinter LiveData, which the fragment observes. A failure is sent as an ErrorSnackBar
 * through postEvent instead. The LiveData field and the insert method share the name
 * insertPrinter.
 */
package co.solvaza.printer.features.addplugin

import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.Button
import co.solvaza.printer.base_lib.management.Status
import co.solvaza.printer.base_lib.model.Printer
import io.reactivex.rxjava3.core.Completable
import unnamed.EventBus
import unnamed.GalleryCategoryEventFactory
import unnamed.InstallAllowedEvent
import unnamed.InstallPrintServiceButton
import unnamed.InstallStatusEvent
import co.solvaza.printer.base_lib.management.PrintServiceSelectedBackEvent
import unnamed.PrintServiceSelectedEvent
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao
import unnamed.PrinterEvent.ErrorSnackBar
import unnamed.SchedulerProvider
import unnamed.addDisposable

class AddPluginViewModel constructor(
    private val printerDao: PrinterDao,
    private val schedulers: SchedulerProvider,
) : BaseViewModel() {

    val insertPrinter = MutableLiveData<GalleryCategoryEventFactory>()

    fun insertPrinter(printer: Printer) {
        // The subscription is registered with addDisposable so it can be disposed together with
        // the view model.
        addDisposable(
            Completable.create { emitter ->
                printerDao.insertPrinter(printer)
                // Any exception thrown by the DAO call fails the Completable and goes to the error
                // handler instead of completing.
                emitter.onComplete()
            }.subscribeOn(schedulers.io())
                .subscribe({
                    // postValue is needed because this callback runs on the io scheduler rather
                    // than the main thread.
                    insertPrinter.postValue(GalleryCategoryEventFactory)
                }, {
                    postEvent(ErrorSnackBar(R.string.error_common))
                }),
        )
    }

    /**
     * Each log method only posts one event object to EventBus and returns; nothing is awaited.
     */
    fun logInstallAllowedEvent() {
        EventBus.post(InstallAllowedEvent())
    }

    fun logInstallButtonEvent(button: Button) {
        EventBus.post(InstallPrintServiceButton(button))
    }

    fun logInstallStatusEvent(status: Status) {
        EventBus.post(InstallStatusEvent(status))
    }

    fun logPrintServiceSelectedBackEvent(didPrintService: String) {
        EventBus.post(PrintServiceSelectedBackEvent(didPrintService))
    }

    fun logPrintServiceSelectedEvent(printServiceName: String) {
        EventBus.post(PrintServiceSelectedEvent(printServiceName))
    }
}
