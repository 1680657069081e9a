/*
 * Builds a fresh SubPrintableFragment whenever invoked, serving as a no-argument factory for that
 * fragment.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.subprintable.SubPrintableFragment

internal object MainActivitySubPrintableFragment : Function0<SubPrintableFragment> {
    override fun invoke(): SubPrintableFragment {
        return SubPrintableFragment()
    }
}
