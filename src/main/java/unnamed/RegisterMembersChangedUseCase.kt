package unnamed

import co.solvaza.printer.domain.repositories.DeviceRepository

/** Starts observing the member devices of a group. */
class RegisterMembersChangedUseCase(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke(groupId: String, callback: GroupCallback) {
        deviceRepository.observeGroups(groupId, callback)
    }
}
