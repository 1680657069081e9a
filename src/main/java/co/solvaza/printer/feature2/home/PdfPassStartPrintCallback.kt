/*
 * A no-argument action that calls the fragment's startPrint each time it runs.
 */
package co.solvaza.printer.feature2.home

import unnamed.eq1

// Standalone no-argument callback implementation
class PdfPassStartPrintCallback(private val fragment: HomeFragment2) : eq1 {
    override fun invoke() {
        fragment.startPrint()
    }
}
