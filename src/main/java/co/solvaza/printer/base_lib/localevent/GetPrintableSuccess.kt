/*
 * A FeatureBehavior subtype holding a non-null LocalPrintable list; data class equality compares
 * that list element by element.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

data class GetPrintableSuccess(
    val listOfLocalPrintable: List<LocalPrintable>
) : BaseBehavior.FeatureBehavior()
