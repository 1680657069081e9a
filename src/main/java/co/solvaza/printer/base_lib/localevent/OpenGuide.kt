/*
 * Event holding the ScreenType it originated from, compared by that value.
 */
package co.solvaza.printer.base_lib.localevent

data class OpenGuide(val fromScreen: ScreenType)
