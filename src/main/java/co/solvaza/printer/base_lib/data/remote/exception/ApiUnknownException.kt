/*
 * An ApiServerException subtype, so it also derives apiError from its cause.
 */
package co.solvaza.printer.base_lib.data.remote.exception

class ApiUnknownException(cause: Throwable?) : ApiServerException(cause)
