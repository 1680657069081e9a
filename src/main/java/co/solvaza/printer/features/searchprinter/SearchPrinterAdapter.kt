/*
 * Shows a searchable list of printers in a RecyclerView, keeping the full list from updateData
 * apart from the filtered list that the rows display. The Filter reads the full list on its worker
 * thread and hands the matches to publishResults, which swaps them in as the displayed list. Each
 * row keeps its bound printer and passes it to the optional callback when tapped.
 */
package co.solvaza.printer.features.searchprinter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.base_lib.model.Printer
import co.solvaza.printer.databinding.ItemPrinterBinding
import java.util.Locale
import unnamed.setDebouncedClickListener

class SearchPrinterAdapter(
    private val itemSelectedListening: ((Printer) -> Unit)? = null
) : RecyclerView.Adapter<SearchPrinterAdapter.PrinterHolder>(), Filterable {

    /**
     * Volatile because performFiltering reads this reference on the Filter's worker thread, while
     * updateData and clearData replace it on the main thread.
     */
    @Volatile
    private var listOfPrinter = mutableListOf<Printer>()
    private var listOfFilteredPrinter = mutableListOf<Printer>()

    /**
     * The full list gets a new instance rather than being cleared, so a filter pass already
     * holding the old reference keeps its own list.
     */
    fun clearData() {
        this.listOfPrinter = mutableListOf()
        this.listOfFilteredPrinter.clear()
        this.notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null" here, so that text is searched for
                // rather than every printer being shown.
                val sSearch = constraint.toString()
                // An empty query shows a copy of every printer, so both lists never share storage
                val source = listOfPrinter
                val result = if (sSearch.isEmpty()) source.toMutableList() else {
                    val filteredList = mutableListOf<Printer>()
                    for (printer in source) {
                        val name = printer.name
                        val ip = printer.ipAddress
                        if ((name != null && name.lowercase().contains(sSearch.lowercase()))
                            || (ip != null && ip.lowercase().contains(sSearch.lowercase()))
                        ) {
                            filteredList.add(printer)
                        }
                    }

                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                // Runs on the main thread; the result list itself becomes the displayed list,
                // replacing the old instance instead of being copied into it.
                listOfFilteredPrinter = filterResults?.values as MutableList<Printer>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfFilteredPrinter.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(printers: List<Printer>) {
        // Copies the new printers into both lists, so an active query is not applied again until
        // the search text next changes.
        this.listOfPrinter = printers.toMutableList()
        this.listOfFilteredPrinter.clear()
        this.listOfFilteredPrinter.addAll(printers)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrinterHolder, position: Int) {
        holder.bind(listOfFilteredPrinter[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterHolder {
        val view = ItemPrinterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PrinterHolder(view, itemSelectedListening)
    }

    inner class PrinterHolder(
        private val binding: ItemPrinterBinding,
        private val itemSelectedListening: ((Printer) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: Printer? = null
        private val context = itemView.context

        init {
            itemView.setDebouncedClickListener {
                item?.let {
                    itemSelectedListening?.invoke(it)
                }
            }

        }

        fun bind(printer: Printer) {
            this.item = printer
            binding.tvPrinterName.text = printer.name
            binding.tvIpAddress.text = printer.ipAddress
        }
    }
}
