/*
 * Wraps the device-type string in a DeviceListEvent and passes it to the shared tracking manager;
 * if getInstance returns null, the event is dropped.
 */
package co.solvaza.printer.features.guide

import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.printer.base_lib.base.BaseViewModel
import co.solvaza.printer.base_lib.management.DeviceListEvent

class GuideViewModel : BaseViewModel() {

    fun logDeviceListEvent(deviceType: String) {
        BaseEventTrackingManager.getInstance()?.logEvent(DeviceListEvent(deviceType))
    }
}
