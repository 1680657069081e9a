/*
 * Shows a list of printers, each row with its name and IP address, and passes the printer of a
 * tapped row to an optional callback. updateData replaces the whole backing list and redraws every
 * row. Each holder keeps the printer it last bound, and its click handler is attached once when
 * the holder is created, so a tap always reports the printer that row is showing now.
 */
package co.solvaza.printer.features.addprinter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.ItemPrinterBinding
import unnamed.setDebouncedClickListener

class AddPrinterAdapter(
    private val itemSelectedListening: ((Printer) -> Unit)? = null
) : RecyclerView.Adapter<AddPrinterAdapter.PrinterHolder>() {

    /**
     * The adapter owns this list. updateData copies entries into it, so later changes to the
     * caller's list stay hidden until the next update.
     */
    private val listOfPrinter = arrayListOf<Printer>()
    override fun getItemCount(): Int {
        return listOfPrinter.size
    }

    fun updateData(printers: List<Printer>) {
        listOfPrinter.clear()
        listOfPrinter.addAll(printers)
        // The whole list is swapped, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrinterHolder, position: Int) {
        holder.bind(listOfPrinter[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterHolder {
        val itemBinding = ItemPrinterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrinterHolder(itemBinding, itemSelectedListening)
    }

    inner class PrinterHolder(
        private val binding: ItemPrinterBinding,
        private val itemSelectedListening: ((Printer) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, so a tap before then does nothing.
         */
        private var item: Printer? = null

        private val context: Context = itemView.context

        init {
            // Attached once per holder rather than in bind, so it reads item when the tap happens
            // instead of holding on to an old printer.
            itemView.setDebouncedClickListener { _: View ->
                item?.let { printer ->
                    itemSelectedListening?.invoke(printer)
                }
            }
        }

        fun bind(printer: Printer) {
            this.item = printer
            binding.apply {
                tvPrinterName.text = printer.name
                tvIpAddress.text = printer.ipAddress
            }
        }
    }
}
