/*
 * Passes a group's new name straight to the group repository, without checking or trimming it.
 */
package unnamed

import co.solvaza.printer.domain.repositories.GroupRepository

/** Renames a group. */
class UpdateGroupNameUseCase(
    private val groupRepository: GroupRepository,
) {
    operator fun invoke(groupId: String, name: String) {
        groupRepository.updateGroupName(groupId, name)
    }
}
