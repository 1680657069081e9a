/*
 * Posts help-center events on EventBus, wrapping a device type in HelpCenterConnectPrintEvent or a
 * result string in PrintServiceSelectedBackEvent, the same event GuideDetailViewModel posts.
 */
package co.solvaza.printer.features.guidedetail

import co.solvaza.printer.base_lib.base.BaseViewModel
import unnamed.EventBus
import unnamed.HelpCenterConnectPrintEvent
import co.solvaza.printer.base_lib.management.PrintServiceSelectedBackEvent

class HelpCenterDetailViewModel : BaseViewModel() {
    fun logHelpCenterConnectPrintEvent(deviceType :String) {
        EventBus.post(HelpCenterConnectPrintEvent(deviceType))
    }

    fun logPrintServiceSelectedBackEvent(didPrintService :String) {
        EventBus.post(PrintServiceSelectedBackEvent(didPrintService))
    }
}
