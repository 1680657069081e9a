/*
 * Posts guide-detail events on EventBus, with each method wrapping its string argument in the
 * matching event class. One reports the result after coming back from a print service, and the
 * other reports which print service setup was tapped.
 */
package co.solvaza.printer.features.guidedetail

import co.solvaza.printer.base_lib.base.BaseViewModel
import unnamed.EventBus
import co.solvaza.printer.base_lib.management.PrintServiceSelectedBackEvent
import co.solvaza.printer.base_lib.management.SetupPrintServiceButtonEvent

class GuideDetailViewModel :  BaseViewModel() {
    fun logPrintServiceSelectedBackEvent(didPrintService :String) {
        EventBus.post(PrintServiceSelectedBackEvent(didPrintService))
    }

    fun logSetupPrintServiceButtonEvent(printServiceName :String) {
        EventBus.post(SetupPrintServiceButtonEvent(printServiceName))
    }
}
