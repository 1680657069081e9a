/*
 * Wraps an error state as a feature behavior of the base behavior type.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior

data class PrinterError(
    val state: ErrorState
) : BaseBehavior.FeatureBehavior()
