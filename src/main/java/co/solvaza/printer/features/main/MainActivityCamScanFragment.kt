/*
 * Returns a newly constructed CamScanFragment on each call, acting as a no-argument fragment
 * factory.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.camscan.scan.CamScanFragment

internal object MainActivityCamScanFragment : Function0<CamScanFragment> {
    override fun invoke(): CamScanFragment {
        return CamScanFragment()
    }
}
