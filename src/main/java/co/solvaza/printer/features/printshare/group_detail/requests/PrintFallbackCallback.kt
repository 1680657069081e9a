package co.solvaza.printer.features.printshare.group_detail.requests

import co.solvaza.printer.data.firebase.entity.Request

/**
 * Receives the label of the print job that printing the request's file started, for the fragment
 * to mark the request printed once that job is not cancelled.
 */
class PrintFallbackCallback(
    private val fragment: GroupRequestsFragment,
    private val request: Request,
) : (String) -> Unit {
    override fun invoke(label: String) {
        fragment.onReceivedResultPrint(request, label)
    }
}
