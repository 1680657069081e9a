/*
 * Supplies a freshly created GuideDetailFragment on every call, working as a simple factory
 * function for that fragment.
 */
package co.solvaza.printer.features.main

import co.solvaza.printer.features.guidedetail.GuideDetailFragment

internal object MainActivityGuideDetailFragment : Function0<GuideDetailFragment> {
    override fun invoke(): GuideDetailFragment {
        return GuideDetailFragment()
    }
}
