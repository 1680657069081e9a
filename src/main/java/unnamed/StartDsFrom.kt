/*
 * Data class wrapping one mutable ScreenType; equality and hashCode follow that property.
 */
package unnamed

import co.solvaza.printer.base_lib.localevent.ScreenType

data class StartDsFrom(var fromScreen: ScreenType)
