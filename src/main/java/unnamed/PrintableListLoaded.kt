package unnamed

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

/** The printables of one category, for the printable list. */
data class PrintableListLoaded(val printables: List<LocalPrintable>) : PrinterEvent.DefaultEvent()
