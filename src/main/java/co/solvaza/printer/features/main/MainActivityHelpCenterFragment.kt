/*
 * Returns a new HelpCenterFragment on each invocation, serving as a no-argument factory for it.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.guide.HelpCenterFragment

internal object MainActivityHelpCenterFragment : Function0<HelpCenterFragment> {
    override fun invoke(): HelpCenterFragment {
        return HelpCenterFragment()
    }
}
