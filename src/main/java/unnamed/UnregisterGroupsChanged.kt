package unnamed

import co.solvaza.printer.domain.repositories.GroupRepository

/** Stops observing the groups of the device. */
class UnregisterGroupsChanged(
    private val groupRepository: GroupRepository,
) {
    operator fun invoke() {
        groupRepository.dispose()
    }
}
