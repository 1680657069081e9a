package unnamed

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

/** The printables of a sub-category, whose images are fetched for printing. */
data class LocalPrintablePathLoaded(val listOfPath: List<LocalPrintable>) : PrinterEvent.DefaultEvent()
