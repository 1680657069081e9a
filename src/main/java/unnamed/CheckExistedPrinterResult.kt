package unnamed

/** Whether the printer being added is already saved, for the screen that adds it. */
data class CheckExistedPrinterResult(val isExisted: Boolean) : PrinterEvent.DefaultEvent()
