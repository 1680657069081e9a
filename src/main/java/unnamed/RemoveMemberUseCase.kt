package unnamed

import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup

/** The host removes a member: it leaves the members and the group leaves its shared groups. */
class RemoveMemberUseCase(
    private val groupRepository: GroupRepository,
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(device: Device, groupId: String) {
        groupRepository.removeMember(device.info.id, groupId)
        deviceRepository.removeGroup(TypeGroup.SHARE, device.info.id, groupId)
    }
}
