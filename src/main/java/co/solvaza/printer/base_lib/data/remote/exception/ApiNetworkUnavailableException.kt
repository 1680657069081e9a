/*
 * An ApiNetworkException subtype with no added behavior, wrapping the cause.
 */
package co.solvaza.printer.base_lib.data.remote.exception

class ApiNetworkUnavailableException(cause: Throwable?) : ApiNetworkException(cause)
