/*
 * Reacts to a home-or-back action based on MainActivity's active fragment, checked by type: a
 * HomeFragment is replaced by the setting fragment, an ErrorPrinterFragment ignores the action,
 * and any other fragment gets a normal back press.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.errorprinter.ErrorPrinterFragment
import co.solvaza.printer.features.home.HomeFragment

internal class MainActivityHomeOrBack(
    private val activity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        handleBack()
    }

    private fun handleBack() {
        when (activity.activeFragment) {
            is HomeFragment -> activity.replaceActiveFragmentBy(activity.settingFragment)
            is ErrorPrinterFragment -> {
                // Do nothing
            }
            else -> activity.onBackPressed()
        }
    }
}
