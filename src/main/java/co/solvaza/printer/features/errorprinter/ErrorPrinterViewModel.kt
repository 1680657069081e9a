/*
 * Turns the error screen's retry and setup clicks into events posted on EventBus. The setup event
 * also carries the Status the fragment computed.
 */
package co.solvaza.printer.features.errorprinter

import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.RetryButtonEvent
import co.solvaza.printer.base_lib.management.Status
import unnamed.EventBus
import unnamed.SetupButtonEvent

class ErrorPrinterViewModel: BaseViewModel() {

    fun logRetryButtonEvent() {
        EventBus.post(RetryButtonEvent())
    }

    fun logSetupButtonEvent(status: Status) {
        EventBus.post(SetupButtonEvent(status))
    }
}
