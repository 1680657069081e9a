/*
 * Returns a freshly built PrintPreviewFragment every time it is invoked, acting as a simple
 * factory function.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.printpreview.PrintPreviewFragment

internal object MainActivityPrintPreviewFragment : Function0<PrintPreviewFragment> {
    override fun invoke(): PrintPreviewFragment {
        return PrintPreviewFragment()
    }
}
