/*
 * Event carrying the ScreenType it was raised from, compared by that value.
 */
package co.solvaza.printer.base_lib.localevent

data class GoHomeEvent(val fromScreen: ScreenType)
