/*
 * Pairs an Int title with a HelpCenterType value.
 */
package co.solvaza.printer.base_lib.model

import co.solvaza.printer.base_lib.localevent.HelpCenterType

data class HelpCenterGuide(
    val title: Int,
    val type: HelpCenterType
)
