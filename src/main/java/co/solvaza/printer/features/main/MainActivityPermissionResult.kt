/*
 * Runs onGranted only when the permission result is true; a denial is silently ignored.
 */
package co.solvaza.printer.features.main

internal class MainActivityPermissionResult(
    private val onGranted: Function0<Unit>,
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            onGranted()
        }
    }
}
