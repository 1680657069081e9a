/*
 * Common base for the app's exceptions that wrap an underlying cause.
 */
package co.solvaza.printer.base_lib.data.remote.exception

abstract class AbstractAppException(cause: Throwable?) : Exception(cause)
