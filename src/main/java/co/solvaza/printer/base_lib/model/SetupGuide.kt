/*
 * Pairs an Int title with a GuideType value.
 */
package co.solvaza.printer.base_lib.model

import co.solvaza.printer.base_lib.localevent.GuideType

data class SetupGuide(
    val title: Int,
    val type: GuideType
)
