package unnamed

import co.solvaza.printer.domain.repositories.DeviceRepository

/** Stops observing the document of this device. */
class UnregisterDeviceChanged(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke() {
        deviceRepository.stopDeviceObserver()
    }
}
