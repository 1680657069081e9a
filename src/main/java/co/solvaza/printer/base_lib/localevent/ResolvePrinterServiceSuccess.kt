/*
 * Carries a list of printers as a feature behavior of the base behavior type.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior
import co.solvaza.printer.base_lib.model.Printer

data class ResolvePrinterServiceSuccess(
    val listOfPrinter: List<Printer>,
) : BaseBehavior.FeatureBehavior()
