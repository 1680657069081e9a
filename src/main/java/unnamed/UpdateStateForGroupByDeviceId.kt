package unnamed

import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup

/** Sets or clears the "updated" flag of a group on a device, e.g. once the group has been opened. */
class UpdateStateForGroupByDeviceId(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(type: TypeGroup, id: String, gId: String, state: Boolean) {
        deviceRepository.updateGroupFlag(type, id, gId, state)
    }
}
