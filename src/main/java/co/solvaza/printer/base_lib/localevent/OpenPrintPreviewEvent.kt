/*
 * Event pairing a non-null LocalPrintable with the ScreenType it was raised from.
 */
package co.solvaza.printer.base_lib.localevent

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

data class OpenPrintPreviewEvent(
    val localPrintable: LocalPrintable,
    val fromScreen: ScreenType,
)
