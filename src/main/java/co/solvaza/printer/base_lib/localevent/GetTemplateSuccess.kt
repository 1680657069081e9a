/*
 * A FeatureBehavior subtype holding a map from string keys to lists of LocalPrintable entries.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.base.BaseBehavior
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

data class GetTemplateSuccess(
    val map: Map<String, List<LocalPrintable>>
) : BaseBehavior.FeatureBehavior()
