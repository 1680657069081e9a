package unnamed

import co.solvaza.printer.domain.repositories.GroupRepository

/** Sets the nickname that the host gives a member of the group. */
class UpdateNicknameUseCase(
    private val groupRepository: GroupRepository,
) {
    operator fun invoke(deviceId: String, newName: String, groupId: String) {
        groupRepository.updateNickname(deviceId, newName, groupId)
    }
}
