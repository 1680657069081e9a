/*
 * Shows the same google_signin_fail toast as the sign-in failure callbacks. The fragment must be
 * attached for getString to succeed.
 */
package co.solvaza.printer.feature2.home

import co.solvaza.library.extension.showToast
import co.solvaza.printer.R
import unnamed.eq1

// Standalone no-argument callback implementation
class SharePrintFailToast(private val fragment: HomeFragment2) : eq1 {
    override fun invoke() {
        showToast(fragment.getString(R.string.google_signin_fail), false)
    }
}
