package co.solvaza.printer.features.errorprinter

import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.Status

class ErrorPrinterViewModel: BaseViewModel() {

    fun logRetryButtonEvent() {
        EventLogger.log(RetryButtonEvent())
    }

    /**
     * Records one setup-guide tap; status is the fragment's plugin check result.
     */
    fun logSetupButtonEvent(status: Status) {
        EventLogger.log(SetupButtonEvent(status))
    }
}
