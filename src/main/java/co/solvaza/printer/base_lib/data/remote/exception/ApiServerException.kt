/*
 * Server-side exception whose apiError is derived from the cause at construction through
 * APIError.fromThrowable.
 */
package co.solvaza.printer.base_lib.data.remote.exception

open class ApiServerException(cause: Throwable?) : AbstractAppException(cause) {
    var apiError : APIError? = APIError.fromThrowable(cause)
}
