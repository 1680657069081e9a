/*
 * Creates a brand-new AddPrinterFragment on every invocation, serving as a no-argument fragment
 * factory.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.addprinter.AddPrinterFragment

internal object MainActivityAddFragment : Function0<AddPrinterFragment> {
    override fun invoke(): AddPrinterFragment {
        return AddPrinterFragment()
    }
}
