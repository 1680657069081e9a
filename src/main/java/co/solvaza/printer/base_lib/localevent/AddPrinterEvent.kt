/*
 * Event payload holding one optional Printer, which defaults to null when omitted.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.model.Printer

data class AddPrinterEvent(
    val printer: Printer? = null
)
