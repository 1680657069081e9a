/*
 * Shows saved printers as dropdown rows, each with its name and a connected or disconnected icon.
 * A tapped printer is handed to the optional callback. updateData replaces the whole list and
 * redraws every row. Each holder remembers the printer it last bound, so its one click listener
 * always reports the row's current printer even after the holder is recycled.
 */
package co.solvaza.printer.features.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.ItemDropdownPrinterBinding
import unnamed.setDebouncedClickListener

class ItemDropDownPrinterAdapter(private val itemSelectedListening: ((Printer) -> Unit)? = null) :
    RecyclerView.Adapter<ItemDropDownPrinterAdapter.PrinterHolder>() {

    /**
     * Public and mutable; row positions index straight into it, so outside edits must be followed
     * by a notify call.
     */
    val listOfPrinter = mutableListOf<Printer>()

    override fun getItemCount() = listOfPrinter.size

    fun updateData(printers: List<Printer>) {
        listOfPrinter.clear()
        listOfPrinter.addAll(printers)
        // The adapter's own list is reversed after the copy, so the rows show the list as it is
        // after this call.
        listOfPrinter.reverse()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrinterHolder, position: Int) {
        holder.bind(listOfPrinter[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrinterHolder {
        val binding =
            ItemDropdownPrinterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrinterHolder(binding,itemSelectedListening)
    }

    /**
     * The listener is passed in explicitly even though the inner class could read the adapter's
     * own field.
     */
    inner class PrinterHolder(
        private val binding: ItemDropdownPrinterBinding,
        private val itemSelectedListening: ((Printer) -> Unit)? = null
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        private val context: Context = itemView.context
        private var item: Printer? = null

        init {
            // Attached once per holder; before the first bind, item is null and a tap does
            // nothing.
            itemView.setDebouncedClickListener {
                item?.let { item -> itemSelectedListening?.invoke(item) }
            }
        }

        fun bind(printer: Printer) {
            item = printer
            binding.tvPrinterName.text = printer.name
            // Any value but true, including null, shows the disconnected icon.
            if (item?.isReady == true) {
                binding.ivStatus.setImageResource(R.drawable.ic_status_connected_small)
            } else {
                binding.ivStatus.setImageResource(R.drawable.ic_status_disconnect_small)
            }
        }
    }
}
