/*
 * Holds a screen type, which, unlike in OpenPrintableEvent, cannot be null.
 */
package co.solvaza.printer.base_lib.localevent

data class StartDsFrom(val fromScreen: ScreenType)
