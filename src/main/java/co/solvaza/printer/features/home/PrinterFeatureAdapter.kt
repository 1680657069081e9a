/*
 * Shows the home screen's feature tiles in a RecyclerView and passes a tapped feature to the
 * optional callback. The init block builds a fixed set of eight PrinterFeature entries, and the
 * order they are added is the order they appear. updateData can replace that set entirely and
 * keeps the given order. Each holder binds a name and an icon, falling back to defaults when
 * either is missing. It keeps the bound feature so clicks report the current tile.
 */
package co.solvaza.printer.features.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.PrintFeatureType
import co.solvaza.printer.base_lib.model.PrinterFeature
import co.solvaza.printer.databinding.ItemPrinterFeatureBinding
import unnamed.setDebouncedClickListener

class PrinterFeatureAdapter(private val itemSelectedListening: ((PrinterFeature) -> Unit)? = null) :
    RecyclerView.Adapter<PrinterFeatureAdapter.PrinterHolder>() {

    private val listOfFeature = mutableListOf<PrinterFeature>()

    init {
        val setup = PrinterFeature(
            R.string.help_center,
            R.drawable.ic_home_setup_guide,
            PrintFeatureType.GUIDE
        )

        val doc = PrinterFeature(
            R.string.print_doc,
            R.drawable.ic_home_print_doc,
            PrintFeatureType.PRINT_DOC
        )


        val photo = PrinterFeature(
            R.string.print_photo,
            R.drawable.ic_home_print_photo,
            PrintFeatureType.PRINT_IMAGE
        )

        val camScan = PrinterFeature(
            R.string.cam_scan,
            R.drawable.ic_home_cam_scan,
            PrintFeatureType.CAM_SCAN
        )
        // testPrint uses the demo string with the drive icon and the PRINT_DRIVE type.
        val testPrint = PrinterFeature(
            R.string.demo,
            R.drawable.ic_drive_feature,
            PrintFeatureType.PRINT_DRIVE
        )
        val gallery = PrinterFeature(
            R.string.gallery,
            R.drawable.ic_printable,
            PrintFeatureType.PRINTABLE
        )
        // created but not shown in the list
        val calendar = PrinterFeature(
            R.string.calendar,
            R.drawable.ic_home_calendar,
            PrintFeatureType.CALENDAR
        )

        val webpage = PrinterFeature(
            R.string.webpage,
            R.drawable.ic_home_webpage,
            PrintFeatureType.PRINT_WEBPAGE
        )
        val email = PrinterFeature(
            R.string.email,
            R.drawable.ic_home_email,
            PrintFeatureType.PRINT_EMAIL
        )

        // Display order: setup, doc, photo, camScan, testPrint, gallery, email, webpage. Email
        // comes before webpage even though webpage is built first.
        listOfFeature.apply {
            add(setup)
            add(doc)
            add(photo)
            add(camScan)
            add(testPrint)
            add(gallery)
            add(email)
            add(webpage)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = listOfFeature.size

    /**
     * Unlike the dropdown adapter, the list is not reversed, so tiles keep the order they are
     * given.
     */
    fun updateData(printers: List<PrinterFeature>) {
        listOfFeature.clear()
        listOfFeature.addAll(printers)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrinterHolder, position: Int) {
        holder.bind(listOfFeature[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrinterHolder {
        val binding =
            ItemPrinterFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrinterHolder(binding, itemSelectedListening)
    }

    inner class PrinterHolder(
        private val binding: ItemPrinterFeatureBinding,
        private val itemSelectedListening: ((PrinterFeature) -> Unit)? = null
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        private val context: Context = itemView.context
        private var item: PrinterFeature? = null

        init {
            // The listener sits on the card view rather than the whole row, so only taps on the
            // card trigger it.
            binding.cardView.setDebouncedClickListener {
                item?.let { item -> itemSelectedListening?.invoke(item) }
            }
        }

        fun bind(feature: PrinterFeature) {
            item = feature
            binding.tvFeatureName.apply {
                // Inside apply, context resolves to the TextView's own context, not the holder's
                // field. A null name falls back to the help center string.
                text = context.getString(feature.name ?: R.string.help_center)
            }

            // A null icon falls back to the cam scan drawable.
            binding.icFeature.setImageResource(feature.icon ?: R.drawable.ic_home_cam_scan)
        }
    }
}
