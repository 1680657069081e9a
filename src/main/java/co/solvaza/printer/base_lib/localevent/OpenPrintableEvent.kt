package co.solvaza.printer.base_lib.localevent

/**
 * Carries a printable item's name and its category name, both required, and the screen it was
 * opened from, where one is given.
 */
data class OpenPrintableEvent(
    val printableName: String,
    val categoryName: String,
    val fromScreen: ScreenType? = null,
)
