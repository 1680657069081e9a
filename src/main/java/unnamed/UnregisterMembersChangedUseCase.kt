package unnamed

import co.solvaza.printer.domain.repositories.DeviceRepository

/** Stops observing the member devices of a group. */
class UnregisterMembersChangedUseCase(
    private val deviceRepository: DeviceRepository,
) {
    operator fun invoke() {
        deviceRepository.stopGroupObserver()
    }
}
