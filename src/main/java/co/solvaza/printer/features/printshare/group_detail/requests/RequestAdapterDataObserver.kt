package co.solvaza.printer.features.printshare.group_detail.requests

import androidx.recyclerview.widget.RecyclerView

/** Brings the request list back to its top whenever requests are added to it. */
class RequestAdapterDataObserver(
    private val fragment: GroupRequestsFragment,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        fragment.scrollLayoutRequest()
    }
}
