/*
 * Casts each value to Event and passes it to the fragment's handleOnLoadAllPrinter.
 */
package co.solvaza.printer.feature2.home

import co.solvaza.printer.base_lib.utils.Event
import unnamed.gq1

// Standalone single-argument callback implementation
class LoadAllPrinterForwarder(private val receiver: HomeFragment2) : gq1 {
    override fun invoke(p1: Any?) {
        // The cast throws for a null or non-Event argument.
        val event = p1 as Event
        receiver.handleOnLoadAllPrinter(event)
    }
}
