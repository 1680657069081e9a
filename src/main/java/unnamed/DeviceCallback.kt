package unnamed

import co.solvaza.printer.data.firebase.entity.Device

/** Receives the changes of one device document (DeviceRepository.observeDevice). */
interface DeviceCallback {
    fun onDeviceDataChanged(item: Device)
    fun onDeviceDataError(message: String)
}

/** The print-share home's name for the device listener. */
typealias PrintShareCallback = DeviceCallback
