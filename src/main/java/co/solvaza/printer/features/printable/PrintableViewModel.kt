/*
 * Loads printables matching a name from LocalPrintableDao on the io scheduler and delivers them on
 * the ui scheduler. Results reach getPrintableByName wrapped in PrintableListLoaded. A failure
 * instead posts an ErrorSnackBar event with a common error string through postEvent.
 */
package co.solvaza.printer.features.printable

import androidx.lifecycle.MutableLiveData
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao
import unnamed.PrintableListLoaded
import unnamed.PrinterEvent
import unnamed.SchedulerProvider
import unnamed.addDisposable

class PrintableViewModel(
    private val schedulers: SchedulerProvider,
    private val localPrintableDao: LocalPrintableDao
) : BaseViewModel() {
    val getPrintableByName = MutableLiveData<PrintableListLoaded>()

    /**
     * Each call starts a new subscription registered with this view model through addDisposable;
     * earlier subscriptions stay active and can still post results.
     */
    fun getPrintableName(name: String) {
        localPrintableDao.getLocalPrintableByName(name)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { list -> getPrintableByName.postValue(PrintableListLoaded(list)) },
                { _ -> postEvent(PrinterEvent.ErrorSnackBar(R.string.error_common)) })
            .addDisposable(this)
    }
}
