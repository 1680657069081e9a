/*
 * Opens the camera-scan screen: it records which screen it came from in openCamScanFrom, swaps
 * camScanFragment in as the active fragment, and then calls its init.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.base_lib.localevent.ScreenType

internal class MainActivitySwitchTabScan(
    private val activity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        openCamScan()
    }

    private fun openCamScan() {
        // Compares by equality against the activity's own fragment instances; for any other active
        // fragment openCamScanFrom keeps its previous value.
        when (activity.activeFragment) {
            activity.homeFragment -> activity.openCamScanFrom = ScreenType.HOME
            activity.settingFragment -> activity.openCamScanFrom = ScreenType.SETTING
            activity.templateFragment -> activity.openCamScanFrom = ScreenType.PRINTABLE
        }
        activity.replaceActiveFragmentBy(activity.camScanFragment)
        activity.camScanFragment.init()
    }
}
