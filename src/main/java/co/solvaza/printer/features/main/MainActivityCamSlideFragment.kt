/*
 * Produces a new CamSlideFragment instance whenever invoked, so callers can create the fragment
 * through a factory function.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.camscan.camslide.CamSlideFragment

internal object MainActivityCamSlideFragment : Function0<CamSlideFragment> {
    override fun invoke(): CamSlideFragment {
        return CamSlideFragment()
    }
}
