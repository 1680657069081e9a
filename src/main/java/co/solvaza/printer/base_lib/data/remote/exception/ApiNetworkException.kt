/*
 * Open base for network-level API exceptions that wrap the given cause.
 */
package co.solvaza.printer.base_lib.data.remote.exception

open class ApiNetworkException(cause: Throwable?) : AbstractAppException(cause)
