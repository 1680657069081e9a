package unnamed

import co.solvaza.printer.domain.repositories.DeviceRepository

/** Starts observing the document of this device. */
class RegisterDeviceChanged(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(deviceId: String, callback: DeviceCallback) {
        deviceRepository.observeDevice(deviceId, callback)
    }
}
