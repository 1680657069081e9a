package unnamed

import co.solvaza.printer.base_lib.localevent.ScreenType

/** A printer setup screen is done: the main screen goes home, and says the printer is ready unless the error screen sent it. */
data class ScreenEvent(val screenType: ScreenType?)
