/*
 * Forwards each invocation to MainActivity.onBackPressed, so a back press can be passed around as
 * a plain function.
 */
package co.solvaza.printer.features.main

internal class MainActivityBackPress(
    private val activity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        goBack()
    }

    private fun goBack() {
        activity.onBackPressed()
    }
}
