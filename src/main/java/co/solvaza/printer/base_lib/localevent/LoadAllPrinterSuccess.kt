/*
 * FeatureBehavior subtype carrying a non-null list of Printer models, which may be empty.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior
import co.solvaza.printer.base_lib.model.Printer

data class LoadAllPrinterSuccess(
    val listOfPrinter: List<Printer>,
) : BaseBehavior.FeatureBehavior()
