/*
 * Forwards a camera-scan button action to the shared event bus by wrapping the given button in a
 * CamScanActionEvent and posting it.
 */
package co.solvaza.printer.features.camscan

import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.base_lib.management.CamScanActionEvent
import unnamed.EventBus

class CameraViewModel : BaseViewModel() {
    fun logCamScanActionEvent(buttonName: CamScanButton) {
        EventBus.post(CamScanActionEvent(buttonName))
    }
}
