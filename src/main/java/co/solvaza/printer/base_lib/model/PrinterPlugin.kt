package co.solvaza.printer.base_lib.model

import android.content.Context
import co.solvaza.printer.base_lib.extension.checkPackageInstalled

/**
 * A print service plugin: its package, its store page and its vendor. status is 1 while the
 * package is installed on this device, 0 otherwise, as of the last updateStatus.
 */
class PrinterPlugin(
    val packageName: String,
    var status: Int = 0,
    val playStoreUrl: String,
    private val context: Context,
    val vendor: String
) {
    fun updateStatus() {
        status = if (context.checkPackageInstalled(packageName)) 1 else 0
    }
}
