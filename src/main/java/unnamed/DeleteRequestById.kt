package unnamed

import co.solvaza.printer.domain.repositories.RequestRepository

/** Deletes a print request. The host only hides it from the group, so its sender still sees it; the sender deletes it with its file. */
class DeleteRequestById(
    private val requestRepository: RequestRepository,
) {
    fun delete(requestId: String, groupId: String, isHost: Boolean) {
        requestRepository.removeRequest(requestId, softDelete = isHost)
    }
}
