/*
 * Value holding an optional ScreenType, which may be null.
 */
package unnamed

import co.solvaza.printer.base_lib.localevent.ScreenType

data class CloseFromDirectStore(
    val screenType: ScreenType?
)
