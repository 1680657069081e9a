package unnamed

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import co.solvaza.printer.base_lib.model.Printable

/** Each category of the catalogue with its printables, for the template list. */
data class TemplatesLoaded(val templateMap: Map<Printable, List<LocalPrintable>>) : PrinterEvent.DefaultEvent()
