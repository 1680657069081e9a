/*
 * Sealed printer events; DefaultEvent is open so that other events can extend it.
 */
package unnamed

import androidx.annotation.StringRes
import co.solvaza.printer.base_lib.R

sealed class PrinterEvent {
    open class DefaultEvent : PrinterEvent()
    /**
     * Without an argument, the message is the common error string.
     */
    data class ErrorSnackBar(@StringRes val messageRes: Int = R.string.error_common) : PrinterEvent()
}
