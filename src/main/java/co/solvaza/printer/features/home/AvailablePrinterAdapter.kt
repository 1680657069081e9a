/*
 * Shows a list of printers in a RecyclerView, one row per printer with its name, and passes a
 * tapped printer to an optional callback. updateData replaces the whole backing list and redraws
 * every row. Each holder stores the printer it last bound, so its click handler, set once when the
 * holder is created, reports whichever printer the row currently shows.
 */
package co.solvaza.printer.features.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.ItemAvailablePrinterBinding
import unnamed.setDebouncedClickListener

class AvailablePrinterAdapter @JvmOverloads constructor(private val itemSelectedListening: ((Printer) -> Unit)? = null) :
    RecyclerView.Adapter<AvailablePrinterAdapter.PrinterHolder>() {

    val listOfPrinter = mutableListOf<Printer>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(printers: List<Printer>) {
        listOfPrinter.clear()
        listOfPrinter += printers
        // Rows appear in the reverse of the given order: for input [A, B, C] the list shows C, B,
        // A.
        listOfPrinter.reverse()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfPrinter.size
    }

    override fun onBindViewHolder(holder: PrinterHolder, position: Int) {
        holder.bind(listOfPrinter[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterHolder {
        return PrinterHolder(
            ItemAvailablePrinterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemSelectedListening
        )

    }

    inner class PrinterHolder(
        private val binding: ItemAvailablePrinterBinding,
        private val itemSelectedListening: ((Printer) -> Unit)? = null,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        private var item: Printer? = null

        init {
            itemView.setDebouncedClickListener {
                // Ignores a click that arrives before the first bind, when no printer is stored
                // yet.
                if (item != null)
                    itemSelectedListening?.invoke(item!!)
            }
        }

        fun bind(printer: Printer) {
            this.item = printer
            binding.tvPrinterName.text = printer.name
        }

    }
}
