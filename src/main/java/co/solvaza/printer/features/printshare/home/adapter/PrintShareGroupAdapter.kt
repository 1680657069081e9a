/*
 * Shows a list of Group entries in a RecyclerView, one data-bound row each, and forwards row taps
 * to the click action given at construction. setData compares the current list with the new one,
 * by info.id for identity and by equality plus isUpdated for content. It then dispatches only the
 * resulting insert, remove, move and change events before swapping the backing list.
 * onBindViewHolder gives each holder its Group and the shared click action.
 */
package co.solvaza.printer.features.printshare.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.ItemPrintShareGroupBinding
import unnamed.ButtonClickAction

class PrintShareGroupAdapter(
    private val onItemClicked: ButtonClickAction<Group>
) : RecyclerView.Adapter<PrintShareGroupAdapter.GroupViewHolder>() {
    /**
     * Starts empty, so the first setData reports every incoming group as an insertion.
     */
    private var groups: List<Group> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: List<Group>) {
        val diffUtil = GroupDiffUtilCallback(groups, newData)
        val result = DiffUtil.calculateDiff(diffUtil)
        result.dispatchUpdatesTo(this)
        // Replaced only after dispatch, so the diff runs against the old contents; the caller's
        // list is stored as given, not copied.
        groups = newData
    }

    class GroupDiffUtilCallback(
        private val oldList: List<Group>,
        private val newList: List<Group>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by info.id, so a group that keeps its id is animated as a change
            // rather than a removal plus an insertion.
            return oldList[oldItemPosition].info.id == newList[newItemPosition].info.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents also have to agree on isUpdated; this adds something only if Group's
            // equality leaves that field out.
            return oldList[oldItemPosition] == newList[newItemPosition] &&
                    oldList[oldItemPosition].isUpdated == newList[newItemPosition].isUpdated
        }

    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.onBind(
            groups[position],
            onItemClicked
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPrintShareGroupBinding.inflate(inflater, parent, false)
        return GroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    fun isEmpty(): Boolean {
        return groups.isEmpty()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    class GroupViewHolder(
        private val binding: ItemPrintShareGroupBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binding sets variables only, so the layout's own bindings display the group and wire the
         * tap.
         */
        fun onBind(
            name: Group,
            onClickListener: ButtonClickAction<Group>
        ) {

            binding.item = name
            binding.onItemClicked = onClickListener
        }
    }

    companion object {
        private const val TAG = "PrintShareGroupAdapter"
    }
}
