package unnamed

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

/** The printables of a sub-category, for the sub-printable list. */
data class CategoryRefLoaded(val category: List<LocalPrintable>) : PrinterEvent.DefaultEvent()
