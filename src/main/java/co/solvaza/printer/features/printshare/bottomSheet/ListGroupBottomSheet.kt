/*
 * Shows a fully expanded bottom sheet with a vertical list of groups and hands a clicked group to
 * the caller's lambda. setData forwards the groups to a lazily created ListGroupAdapter, which
 * receives the same click lambda.
 */
package co.solvaza.printer.features.printshare.bottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.ListGroupBottomSheetBinding
import co.solvaza.printer.features.printshare.bottomSheet.adapter.ListGroupAdapter
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.inflateBinding
import com.intuit.sdp.R

/**
 * The click lambda is held as a constructor argument, so it is not restored if the system
 * recreates the fragment through its no-argument path.
 */
class ListGroupBottomSheet(val onItemClicked: ((Group) -> Unit)? = null) : BottomSheetDialogFragment() {

    private var viewbinding: ListGroupBottomSheetBinding? = null
    /**
     * Lazy creation lets setData be called before onCreateView; the adapter then already holds the
     * data when the RecyclerView attaches it.
     */
    private val groupAdapter by lazy {
        ListGroupAdapter(onItemClicked)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewbinding = inflateBinding(inflater, ListGroupBottomSheetBinding::class.java).apply {
            lifecycleOwner = this@ListGroupBottomSheet
            viewbinding = this
            fm = this@ListGroupBottomSheet
        }
        viewbinding?.rvGroup?.apply {
            // The 10sdp spacing decoration is added only when none is present, so spacing is never
            // doubled on the same RecyclerView.
            if (itemDecorationCount == 0)
                addItemDecoration(GroupItemDecoration(resources.getDimensionPixelOffset(R.dimen._10sdp)))
            adapter = groupAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        return viewbinding!!.root
    }

    /**
     * Forwards groups directly to the adapter; this works whether or not the view has been
     * created.
     */
    fun setData(groups: List<Group>) {
        groupAdapter.setData(groups)
    }

    companion object {
        const val TAG = "ListGroupBottomSheet"
    }
}
