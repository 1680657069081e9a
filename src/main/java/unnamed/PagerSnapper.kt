/*
 * PagerSnapHelper does the snapping, and one scroll listener turns RecyclerView's callbacks into
 * the listener's page events. Each attach call adds another scroll listener.
 */
package unnamed

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.features.camscan.camslide.RVPagerStateListener
import co.solvaza.printer.features.camscan.camslide.VisiblePageState
import com.d4vidi.vp2rv.core.RVPageScrollState

/**
 * Makes a horizontal RecyclerView snap page by page, like a pager, and tells the listener the
 * scroll state, the visible pages while scrolling and the page that each scroll settles on.
 */
class PagerSnapper : PagerSnapHelper() {
    fun attach(recyclerView: RecyclerView, listener: RVPagerStateListener) {
        attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listener.onScrollStateChanged(
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> RVPageScrollState.Idle
                        RecyclerView.SCROLL_STATE_DRAGGING -> RVPageScrollState.Dragging
                        else -> RVPageScrollState.Settling
                    }
                )
                // A page is reported only once the scroll comes to rest. There is nothing to
                // report without a layout manager or a snapped child.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val snapView = recyclerView.layoutManager?.let { findSnapView(it) } ?: return
                val index = recyclerView.getChildAdapterPosition(snapView)
                // A child that is being removed has no adapter position, and it is skipped.
                if (index != RecyclerView.NO_POSITION) listener.onPageSelected(index)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, with a width of 1080 the centre is 540. A child spanning 1080 to
                // 2160 has its centre at 1620, a distance of 1080 and an offset of 1.0 page.
                // Children left of the centre have negative offsets, and a zero-width child
                // reports 0 instead of dividing by zero.
                val center = recyclerView.width / 2
                listener.onPageScroll((0 until recyclerView.childCount).map { i ->
                    val view = recyclerView.getChildAt(i)
                    val viewCenterX = (view.left + view.right) / 2
                    val distance = viewCenterX - center
                    VisiblePageState(
                        recyclerView.getChildAdapterPosition(view), view, viewCenterX, distance,
                        if (view.width == 0) 0f else distance.toFloat() / view.width,
                    )
                })
            }
        })
    }
}
