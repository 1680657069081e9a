package unnamed

import co.solvaza.printer.domain.repositories.GroupRepository
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback

/** Starts observing the groups that the device hosts and those it joined. */
class RegisterGroupsChanged(
    private val groupRepository: GroupRepository,
) {
    operator fun invoke(deviceId: String, callback: FirebaseListGroupChangedCallback) {
        groupRepository.addCallback(deviceId, callback)
    }
}
