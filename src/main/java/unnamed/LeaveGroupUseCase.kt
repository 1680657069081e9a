package unnamed

import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup

/** A member leaves a group: it leaves the members and the group leaves the device's shared groups. */
class LeaveGroupUseCase(
    private val groupRepository: GroupRepository,
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(deviceId: String, groupId: String) {
        groupRepository.removeMember(deviceId, groupId)
        deviceRepository.removeGroup(TypeGroup.SHARE, deviceId, groupId)
    }
}
