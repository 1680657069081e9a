/*
 * Ties an optional Int name and icon to a PrintFeatureType.
 */
package co.solvaza.printer.base_lib.model

import co.solvaza.printer.base_lib.localevent.PrintFeatureType

data class PrinterFeature(
    val name: Int? = null,
    val icon: Int? = null,
    val featureType: PrintFeatureType
)
