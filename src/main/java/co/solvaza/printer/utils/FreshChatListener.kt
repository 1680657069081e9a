/*
 * Holds a replaceable no-op callback and a support-message flag, shared process-wide.
 */
package co.solvaza.printer.utils

object FreshChatListener {
    var registerListener: () -> Unit = {}

    var isSentSupportMes = false
}
