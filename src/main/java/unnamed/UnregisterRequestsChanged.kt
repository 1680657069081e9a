/*
 * Ends the print-request observation held by the request repository through one plain call.
 */
package unnamed

import co.solvaza.printer.domain.repositories.RequestRepository

/** Stops observing the print requests. */
class UnregisterRequestsChanged(
    private val requestRepository: RequestRepository,
) {
    fun unregister() {
        requestRepository.stopObserving()
    }
}
