package co.solvaza.printer.domain.usecases.device

import co.solvaza.printer.domain.repositories.DeviceRepository

/** Lists a new group among the groups the device hosts. */
class AddHostGroupIdToDevice(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(deviceId: String, groupId: String) {
        deviceRepository.hostGroup(deviceId, groupId)
    }
}
