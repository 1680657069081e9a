package co.solvaza.printer.data.firebase.entity

/**
 * The state of a print-share request; Firestore stores its ordinal in Request.status. ALL is only
 * the filter of the request list and is never stored.
 */
enum class RequestStatus {
    WAITING,
    DONE,
    DENIED,
    ERROR,
    ALL;
}
