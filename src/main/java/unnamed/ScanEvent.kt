package unnamed

/** Start a printer scan: on the add-printer screen when adding a printer, else on the first-run scan screen. */
class ScanEvent(private val fromAddingPrinter: Boolean) {
    fun isScanFromAddingPrinter() = fromAddingPrinter
}
