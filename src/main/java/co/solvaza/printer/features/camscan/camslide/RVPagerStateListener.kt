/*
 * Callbacks for paged RecyclerView scrolling; all three default to no-ops, so implementers
 * override only what they need.
 */
package co.solvaza.printer.features.camscan.camslide

import com.d4vidi.vp2rv.core.RVPageScrollState

interface RVPagerStateListener {
    fun onPageScroll(pagesState: List<VisiblePageState>) {}

    fun onPageSelected(index: Int) {}

    fun onScrollStateChanged(state: RVPageScrollState) {}
}
