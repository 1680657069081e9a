/*
 * Callback contract for page loading, page change and page selection events.
 */
package unnamed

interface PagerListener {
    fun onPagesLoaded(list: List<VisiblePageState>)
    fun onPageChanged(page: Page?)
    fun onPageSelected(index: Int)
}
