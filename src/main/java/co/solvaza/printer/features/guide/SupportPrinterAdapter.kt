/*
 * Displays a fixed, read-only list of supported printer brand names as plain text rows, with no
 * click handling.
 */
package co.solvaza.printer.features.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.databinding.ItemSupportPrinterBinding

class SupportPrinterAdapter : RecyclerView.Adapter<SupportPrinterAdapter.SupportPrinterHolder>() {
    /**
     * Twenty-three names, shown in exactly this order. The list is immutable, so the row count
     * never changes and each position indexes it directly.
     */
    private val listOfGuide = listOf(
        "Konica Minolta", "Kyocera", "Lanier", "Lenovo", "Lexmark", "NEC", "NRG", "Pantum",
        "Brother", "Canon", "DEVELOP", "Epson", "FUJIFILM", "Gestetner", "HP", "Infotec",
        "RICOH", "Samsung", "Savin", "Sharp", "TA Triumph Adler-UTAX", "Toshiba", "Xerox"
    )

    override fun getItemCount(): Int {
        return listOfGuide.size
    }

    override fun onBindViewHolder(holder: SupportPrinterHolder, position: Int) {
        holder.bind(listOfGuide[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportPrinterHolder {
        return SupportPrinterHolder(
            ItemSupportPrinterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class SupportPrinterHolder(private val binding: ItemSupportPrinterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only sets the text. The holder keeps no reference to the name, since the rows are not
         * clickable.
         */
        fun bind(printer: String) {
            binding.tvSupportPrinterName.text = printer
        }
    }
}
