/*
 * RecyclerView adapter listing printer plugins. updatePlugin replaces the whole list and redraws
 * it, and each holder shows a localized vendor label. A debounced tap on a row passes that row's
 * plugin to the listener given to the adapter.
 */
package co.solvaza.printer.features.addplugin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.model.PrinterPlugin
import co.solvaza.printer.databinding.ItemPluginBinding
import unnamed.setDebouncedClickListener

/**
 * Optional. When it is null, taps on rows do nothing.
 */
class AddPluginAdapter(
    private val itemSelectedListening: ((printer: PrinterPlugin) -> Unit)? = null,
) : RecyclerView.Adapter<AddPluginAdapter.PrinterHolder>() {

    /**
     * Filled by copying elements in, so later changes to the caller's list are not shown until the
     * next updatePlugin.
     */
    private val listOfPrinter = mutableListOf<PrinterPlugin>()

    override fun getItemCount(): Int {
        return listOfPrinter.size
    }

    /**
     * Clears the list and then adds the new items, so an empty input empties the view.
     * notifyDataSetChanged redraws every row without diffing.
     */
    fun updatePlugin(printers: List<PrinterPlugin>) {
        listOfPrinter.clear()
        listOfPrinter.addAll(printers)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrinterHolder, position: Int) {
        holder.bind(listOfPrinter[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterHolder {
        return PrinterHolder(
            ItemPluginBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            itemSelectedListening
        )
    }

    inner class PrinterHolder(
        private val binding: ItemPluginBinding,
        private val itemSelectedListening: ((printer: PrinterPlugin) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the click listener, so a recycled holder reports the plugin it
         * shows now. It is null before the first bind, and taps are ignored then.
         */
        private var item: PrinterPlugin? = null
        private val context: Context = itemView.context

        /**
         * The listener is attached once per holder rather than on each bind. That is why it reads
         * item instead of capturing a plugin.
         */
        init {
            itemView.setDebouncedClickListener {
                item?.let { itemSelectedListening?.invoke(it) }
            }
        }

        fun bind(plugin: PrinterPlugin) {
            item = plugin
            // Keys must match exactly, case included. For example, "hp" or any unknown vendor
            // shows "---".
            val vendorName = when (plugin.vendor) {
                "Canon" -> context.getString(R.string.plugin_canon)
                "Brother" -> context.getString(R.string.plugin_brother)
                "Epson" -> context.getString(R.string.plugin_epson)
                "Fx" -> context.getString(R.string.plugin_fuji)
                "HP" -> context.getString(R.string.plugin_hp)
                "Mopria" -> context.getString(R.string.plugin_mopria)
                "Samsung" -> context.getString(R.string.plugin_samsung)
                else -> "---"
            }
            binding.tvPrinterName.text = vendorName
        }
    }
}
