/*
 * A no-argument action that runs the fragment's print each time.
 */
package co.solvaza.printer.feature2.home

import unnamed.eq1

// Standalone no-argument callback implementation
class PrintAfterResultCallback(private val fragment: HomeFragment2) : eq1 {
    override fun invoke() {
        fragment.print()
    }
}
