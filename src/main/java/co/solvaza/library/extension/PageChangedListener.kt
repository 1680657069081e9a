/*
 * Adapts ViewPager page changes to lambdas: listener gets each selected page index, and the
 * optional scroll callback gets scroll offsets.
 */
package co.solvaza.library.extension

import androidx.viewpager.widget.ViewPager

class PageChangedListener(
    private val onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    private val listener: (Int) -> Unit
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        listener(position)
    }

    /**
     * Scroll state changes are ignored.
     */
    override fun onPageScrollStateChanged(state: Int) {}
}
