/*
 * Adds a fixed bottom gap of verticalSpaceHeight under every RecyclerView item, including the
 * last; other sides stay zero from the superclass call.
 */
package co.solvaza.printer.features.printshare.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupItemDecoration(private val verticalSpaceHeight: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = verticalSpaceHeight
    }
}
