/*
 * Shows group members in a RecyclerView. setData replaces the list and redraws every row. Each
 * holder pushes the device, the click listener and the host-group flag into the data-binding
 * layout, then builds the name text. Outside host groups, that text gets a coloured "you" or
 * "host" label. isHostGroup and hostId are read only at bind time, so they should be set before
 * setData. MemberDiffUtilCallback matches rows by device id and compares their contents by
 * equality.
 */
package co.solvaza.printer.features.printshare.group_detail.members.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.databinding.ItemPrintGroupMemberBinding
import co.solvaza.printer.features.printshare.home.PrintShareViewModel

class PrintShareMembersAdapter(private val onItemClicked: MemberActionListener) :
    RecyclerView.Adapter<PrintShareMembersAdapter.MemberViewHolder>() {
    /**
     * setData stores the caller's list itself and does not copy it.
     */
    private var members: List<Device> = mutableListOf()
    /**
     * Changing this or hostId does not refresh rows already on screen until the next notify.
     */
    var isHostGroup = false
    var hostId = ""

    companion object {
        private const val TAG = "PrintShareGroupAdapter"
    }

    fun setData(newData: List<Device>) {
        members = newData
        // Rebinds every row with no per-item animation.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.onBind(members[position], onItemClicked, isHostGroup, hostId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemPrintGroupMemberBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MemberViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun isEmpty() = members.isEmpty()

    class MemberViewHolder(private val binding: ItemPrintGroupMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(
            device: Device,
            onClickListener: MemberActionListener,
            isHostGroup: Boolean,
            hostId: String
        ) {
            binding.apply {
                // These set the layout's binding variables, so the layout's expressions read them.
                this.isHostGroup = isHostGroup
                item = device
                this.onItemClicked = onClickListener
                loadName(binding, device, isHostGroup, hostId)
            }
        }


        // Outside host groups, tags the current user and the host with a coloured label.
        private fun loadName(
            binding: ItemPrintGroupMemberBinding,
            device: Device,
            isHostGroup: Boolean,
            hostId: String
        ) {
            val name = SpannableStringBuilder(device.nickName)
            val resources = this.binding.root.resources
            if (isHostGroup) {
                binding.txtName.text = name
            } else {
                // The "you" branch is checked first. If the current device is also the host, it is
                // labelled only as "you".
                val stringRes = when (device.info.id) {
                    PrintShareViewModel.deviceId -> R.string.you
                    hostId -> R.string.host
                    else -> null
                }
                if (stringRes != null) {
                    // The space is appended before the span starts, so the space stays uncoloured.
                    name.append(" ").apply {
                        val color = ResourcesCompat.getColor(
                            resources,
                            R.color.button_background,
                            null
                        )
                        // Arguments are evaluated left to right, so the start is read before the
                        // label is appended. For nickname "Ann", the start is 4 and the end is 4
                        // plus the label's length.
                        setSpan(
                            ForegroundColorSpan(color),
                            this.length,
                            this.append(resources.getString(stringRes)).length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
                binding.txtName.text = name
            }
        }
    }

    class MemberDiffUtilCallback(
        private val oldList: List<Device>,
        private val newList: List<Device>
    ) : DiffUtil.Callback() {
        /**
         * Relies on Device equality to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A shared info.id marks the same member, so a renamed device is updated in place
            // rather than removed and re-added.
            return oldList[oldItemPosition].info.id == newList[newItemPosition].info.id
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

    /**
     * Row actions go back to the screen, carrying the device that was tapped.
     */
    interface MemberActionListener {
        fun onEditClicked(device: Device)
        fun onRemoveClicked(device: Device)
    }
}
