/*
 * Printer event carrying an ErrorState; as a data class, its equality follows that state.
 */
package unnamed

import co.solvaza.printer.base_lib.localevent.ErrorState

data class PrinterError(val state: ErrorState) : PrinterEvent.DefaultEvent()
