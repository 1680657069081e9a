package unnamed

import co.solvaza.printer.base_lib.model.Printer

/** The printers found or saved, for the screens that list them. */
data class PrinterListEvent(val printerList: List<Printer>) : PrinterEvent.DefaultEvent()
