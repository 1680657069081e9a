/*
 * Supplies a new SupportPrinterAdapter on each call, serving as a lazy initializer.
 */
package co.solvaza.printer.features.helpcenterdetail

import co.solvaza.printer.features.guide.SupportPrinterAdapter

internal object SupportPrinterAdapterFactory : () -> SupportPrinterAdapter {
    override fun invoke(): SupportPrinterAdapter {
        return SupportPrinterAdapter()
    }
}
