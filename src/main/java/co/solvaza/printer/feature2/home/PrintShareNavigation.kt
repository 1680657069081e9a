/*
 * Navigates the fragment to the print-share screen through the safeNavigate extension, using the
 * home-to-print-share action id.
 */
package co.solvaza.printer.feature2.home

import co.solvaza.printer.R
import co.solvaza.printer.extension.safeNavigate
import unnamed.eq1

// Standalone no-argument callback implementation
class PrintShareNavigation(private val fragment: HomeFragment2) : eq1 {
    override fun invoke() {
        fragment.safeNavigate(R.id.action_homeFragment_to_printShareFragment)
    }
}
