/*
 * A FeatureBehavior subtype carrying a non-null list of LocalPrintable entries, which may be
 * empty.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

data class GetLocalPrintableSuccess(
    val listOfLocalPrintable: List<LocalPrintable>
) : BaseBehavior.FeatureBehavior()
