/*
 * Wraps a list of printers in one value, with no base type.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.model.Printer

data class PrinterData(
    val listOfPrinter: List<Printer>,
)
