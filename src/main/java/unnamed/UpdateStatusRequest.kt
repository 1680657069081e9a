package unnamed

import co.solvaza.printer.data.firebase.entity.Request
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.domain.repositories.RequestRepository

/** Answers a print request: printed, denied or failed, with the reason of a failure. */
class UpdateStatusRequest(
    private val requestRepository: RequestRepository,
) {
    fun updateStatus(request: Request, status: RequestStatus, message: String = "") {
        requestRepository.updateStatus(request.info.fileId, status, message)
    }
}
