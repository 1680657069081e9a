package co.solvaza.printer.domain.usecases.group

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Marks a group as changed: its update time moves to now, and the group's "updated" flag is set on
 * the host's device and, when asked, on the devices of its members.
 */
class UpdateStatusGroup(
    private val groupRepository: GroupRepository,
    private val deviceRepository: DeviceRepository,
) {
    suspend fun updateStatus(groupId: String, isHostUpdated: Boolean, isMembersUpdated: Boolean) {
        val group = (groupRepository.getGroupByGroupId(groupId).catch { }.firstOrNull() as? Resource.Success)?.data ?: return
        groupRepository.updateGroupTime(groupId)
        if (isHostUpdated) {
            deviceRepository.updateGroupFlag(TypeGroup.HOST, group.info.createBy, groupId, true)
        }
        if (isMembersUpdated) {
            group.members.keys.forEach { deviceRepository.updateGroupFlag(TypeGroup.SHARE, it, groupId, true) }
        }
    }

    /** The host always sees the change; with isFull every member does too. */
    suspend fun update(id: String, isFull: Boolean) = updateStatus(id, true, isFull)
}
