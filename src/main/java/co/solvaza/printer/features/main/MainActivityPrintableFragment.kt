/*
 * Creates a new PrintableFragment on each call, serving as a no-argument fragment factory.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.printable.PrintableFragment

internal object MainActivityPrintableFragment : Function0<PrintableFragment> {
    override fun invoke(): PrintableFragment {
        return PrintableFragment()
    }
}
