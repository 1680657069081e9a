package unnamed

import co.solvaza.printer.domain.repositories.RequestRepository

/** Starts observing the print requests of a group: all of them for the host (empty deviceId), a member's own otherwise. */
class RegisterRequestsChanged(
    private val requestRepository: RequestRepository,
) {
    fun register(groupId: String, deviceId: String, callback: RequestCallback) {
        requestRepository.observeRequests(groupId, deviceId, callback)
    }
}
