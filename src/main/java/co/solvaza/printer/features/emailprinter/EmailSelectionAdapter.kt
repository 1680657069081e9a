/*
 * Shows email choices in a RecyclerView, where each row shows a string-resource name and reports
 * taps through an optional callback. updateData replaces the whole list and redraws every row.
 * Each holder gets the adapter's callback when it is created.
 */
package co.solvaza.printer.features.emailprinter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.solvaza.printer.databinding.ItemEmailSelectionBinding
import co.solvaza.printer.model.EmailSelection

import unnamed.setDebouncedClickListener

class EmailSelectionAdapter(
    private val itemSelectedListening: ((EmailSelection) -> Unit)? = null
) :
    RecyclerView.Adapter<EmailSelectionAdapter.EmailSelectionHolder>() {

    /**
     * The adapter keeps its own list, so updateData fills it from the caller's list instead of
     * holding a reference to it.
     */
    private val emailList = mutableListOf<EmailSelection>()

    override fun getItemCount(): Int {
        return emailList.size
    }

    /**
     * The list is cleared and then refilled, so an empty input empties the adapter.
     * notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun updateData(printers: List<EmailSelection>) {
        emailList.clear()
        emailList.addAll(printers)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EmailSelectionHolder, position: Int) {
        holder.bind(emailList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailSelectionHolder {
        val binding = ItemEmailSelectionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return EmailSelectionHolder(binding, itemSelectedListening)
    }

    inner class EmailSelectionHolder(
        private val binding: ItemEmailSelectionBinding,
        private val itemSelectedListening: ((EmailSelection) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = itemView.context

        fun bind(item: EmailSelection) {
            with(binding) {
                tvName.setText(item.nameIdRes)
                // The listener captures the item bound here, so a recycled row reports its current
                // item. With a null callback, the tap does nothing.
                container.setDebouncedClickListener {
                    itemSelectedListening?.invoke(item)
                }
            }
        }
    }
}
