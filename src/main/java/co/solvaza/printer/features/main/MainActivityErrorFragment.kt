/*
 * Each invocation constructs and returns a separate ErrorPrinterFragment, giving callers a
 * no-argument factory for that screen.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.errorprinter.ErrorPrinterFragment

internal object MainActivityErrorFragment : Function0<ErrorPrinterFragment> {
    override fun invoke(): ErrorPrinterFragment {
        return ErrorPrinterFragment()
    }
}
