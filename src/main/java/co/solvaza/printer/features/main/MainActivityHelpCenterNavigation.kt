/*
 * Picks the destination when leaving help-center detail: if helpCenterDetailFragment reports
 * isFromNoPrinterFound, the home fragment replaces the active one; otherwise the help-center
 * fragment does.
 */
package co.solvaza.printer.features.main

internal class MainActivityHelpCenterNavigation(
    private val activity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        when (activity.helpCenterDetailFragment.isFromNoPrinterFound()) {
            true -> activity.replaceActiveFragmentBy(activity.homeFragment)
            false -> activity.replaceActiveFragmentBy(activity.helpCenterFragment)
        }
    }
}
