/*
 * Reads the group's first emitted result, then takes the group id off the HOST list of its
 * creator's device and off the SHARE list of each member device, then deletes the group.
 */
package unnamed

import co.solvaza.printer.base_lib.model.Resource
import co.solvaza.printer.domain.repositories.DeviceRepository
import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback.TypeGroup
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/** Deletes a group, after taking it off the groups of its host and of its members. */
class DeleteGroupUseCase(
    private val groupRepository: GroupRepository,
    private val deviceRepository: DeviceRepository,
) {
    /**
     * If the flow fails, is empty or does not start with a Success, the device lists are left
     * alone, but the group is still deleted.
     */
    suspend operator fun invoke(groupId: String) {
        (groupRepository.getGroupByGroupId(groupId).catch { }.firstOrNull() as? Resource.Success)?.data?.let { group ->
            deviceRepository.removeGroup(TypeGroup.HOST, group.info.createBy, groupId)
            group.members.keys.forEach { deviceRepository.removeGroup(TypeGroup.SHARE, it, groupId) }
        }
        groupRepository.deleteGroup(groupId)
    }
}
