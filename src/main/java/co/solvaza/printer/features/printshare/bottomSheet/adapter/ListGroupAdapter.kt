/*
 * Shows a list of Group items in a RecyclerView, binding each row through a data-binding layout
 * and passing an optional click callback to it. setData compares the stored list with the new one,
 * sends the minimal insert, remove, move and change updates to the RecyclerView, then keeps the
 * new list as the data source.
 */
package co.solvaza.printer.features.printshare.bottomSheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.ItemGroupNameBinding

class ListGroupAdapter(
    private val onItemClicked: ((Group) -> Unit)? = null,
) :
    RecyclerView.Adapter<ListGroupAdapter.GroupViewHolder>() {

    companion object {
        private const val TAG = "PrintShareGroupAdapter"
    }

    /**
     * The list currently shown. setData swaps it for a new one and never edits it in place. It
     * starts empty, so getItemCount returns 0 until the first setData.
     */
    private var groups: List<Group> = mutableListOf()

    class GroupViewHolder(private val binding: ItemGroupNameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Passes the group and callback to the layout variables. A null callback is bound as null.
        fun onBind(group: Group, onItemClicked: ((Group) -> Unit)? = null) {
            binding.item = group
            binding.onItemClicked = onItemClicked
        }
    }

    /**
     * Rows are the same item when info.id matches, and unchanged only when the whole Group is
     * equal. For example, a group with the same id but a new name gives a change update instead of
     * a remove plus an insert.
     */
    class MemberDiffUtilCallback(
        private val oldList: List<Group>,
        private val newList: List<Group>,
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].info.id == newList[newItemPosition].info.id
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

    fun setData(newData: List<Group>) {
        // The diff runs on the calling thread, and its cost grows with the size of both lists.
        val diffResult = DiffUtil.calculateDiff(
            MemberDiffUtilCallback(this.groups, newData),
        )
        diffResult.dispatchUpdatesTo(this)
        this.groups = newData
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.onBind(groups[position], onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = ItemGroupNameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return GroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * True before any setData, or after setData with an empty list.
     */
    fun isEmpty(): Boolean {
        return groups.isEmpty()
    }

}
