package unnamed

import co.solvaza.printer.data.firebase.entity.Request

/** Receives the changes of a group's print requests (RequestRepository.observeRequests). */
interface RequestCallback {
    fun onRequestDataAdded(request: Request)
    fun onRequestDataChanged(request: Request)
    fun onRequestDataRemove(request: Request)
    fun onRequestDataError(message: String)
}
