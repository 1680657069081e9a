/*
 * Wraps its cause directly under AbstractAppException, outside the network and server branches.
 */
package co.solvaza.printer.base_lib.data.remote.exception

class ApiUnknownHostException(cause: Throwable?) : AbstractAppException(cause)
