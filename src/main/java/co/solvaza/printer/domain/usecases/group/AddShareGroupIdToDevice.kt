package co.solvaza.printer.domain.usecases.group

import co.solvaza.printer.domain.repositories.DeviceRepository

/** Lists a joined group among the groups shared with the device. */
class AddShareGroupIdToDevice(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(deviceId: String, groupId: String) {
        deviceRepository.shareGroup(deviceId, groupId)
    }
}
