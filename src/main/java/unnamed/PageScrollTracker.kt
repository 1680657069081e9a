package unnamed

/**
 * This tracker is to normalize the scroll callback.
 */
internal abstract class PageScrollTracker {
    private var lastStartPage = -1
    private var lastEndPage = -1

    fun onPageScrolled(position: Int, positionOffset: Float) {
        val scrollOffset = position + positionOffset

        // prevent scrollOffset exceed last page when scrolling over
        val maxPage = (getPageCount() - 1).toFloat()
        // With five pages, offset 4.0 becomes 3.9999, giving the pair 3 and 4 instead of 4 and 5,
        // which would be dropped.
        val normalizedOffset = if (scrollOffset == maxPage) scrollOffset - 0.0001f else scrollOffset

        // the page from > to
        val from = normalizedOffset.toInt()
        val to = from + 1

        // Overscroll outside the pages sends no callbacks and keeps the last pair.
        if (to > maxPage || from < 0) {
            return
        }

        // the offset of two pages
        val offset = normalizedOffset % 1
        onPageOffset(from, to, offset)

        // -1 means no earlier callback, so nothing is deactivated yet.
        if (lastStartPage != -1) {
            if (from > lastStartPage)
                (lastStartPage until from).forEach {
                    onPageDeactivated(it)
                }

            if (to < lastEndPage) {
                // calculate deactivated pages
                onPageDeactivated(lastEndPage)
                ((to + 1) until lastEndPage).forEach {
                    onPageDeactivated(it)
                }
            }
        }

        lastStartPage = from
        lastEndPage = to
    }

    abstract fun getPageCount(): Int

    abstract fun onPageOffset(
        position: Int,
        nextPosition: Int,
        offset: Float,
    )

    abstract fun onPageDeactivated(position: Int)
}
