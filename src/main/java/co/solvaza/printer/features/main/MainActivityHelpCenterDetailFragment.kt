/*
 * Constructs a new HelpCenterDetailFragment each time it is invoked, so the fragment can be
 * created through a plain function.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.helpcenterdetail.HelpCenterDetailFragment

internal object MainActivityHelpCenterDetailFragment : Function0<HelpCenterDetailFragment> {
    override fun invoke(): HelpCenterDetailFragment {
        return HelpCenterDetailFragment()
    }
}
