/*
 * Produces a separate ScanPrinterFragment each time it is invoked, so the fragment can be created
 * through a factory.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.scanprinter.ScanPrinterFragment

internal object MainActivityScanFragment : Function0<ScanPrinterFragment> {
    override fun invoke(): ScanPrinterFragment {
        return ScanPrinterFragment()
    }
}
