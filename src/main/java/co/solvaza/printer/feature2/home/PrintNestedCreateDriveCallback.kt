/*
 * Does the same as PrintCreateDriveCallback: each invoke calls the fragment's createDriveFile.
 */
package co.solvaza.printer.feature2.home

import unnamed.eq1

// Standalone no-argument callback implementation
class PrintNestedCreateDriveCallback(private val fragment: HomeFragment2) : eq1 {
    override fun invoke() {
        fragment.createDriveFile()
    }
}
