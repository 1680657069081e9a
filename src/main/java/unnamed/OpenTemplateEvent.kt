package unnamed

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import co.solvaza.printer.base_lib.localevent.ScreenType

/** Open the print preview of a template, from the given screen. */
data class OpenTemplateEvent(val printable: LocalPrintable, val screenType: ScreenType)
