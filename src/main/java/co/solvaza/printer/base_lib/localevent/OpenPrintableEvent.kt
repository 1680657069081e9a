package co.solvaza.printer.base_lib.localevent

/**
 * Carries a printable item's name and its category name, both required.
 */
data class OpenPrintableEvent(
    val printableName: String,
    val categoryName: String,
)
