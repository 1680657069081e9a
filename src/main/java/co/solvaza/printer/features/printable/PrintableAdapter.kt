/*
 * Displays LocalPrintable entries as image rows with names. updatePrintable hands each new list to
 * ListAdapter, which diffs it against the previous one with DiffCallback. Every holder gets the
 * click callback passed to the adapter, remembers the item it last bound, and on a debounced click
 * passes that item on. Binding loads a thumbnail, or the full image when there is none, through
 * Glide behind a spinning placeholder. It then sets the name, formatted for the device language.
 */
package co.solvaza.printer.features.printable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import co.solvaza.printer.base_lib.extension.capitalizeWords
import co.solvaza.printer.databinding.ItemPrintableBinding
import co.solvaza.printer.utils.toJapanese
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.setDebouncedClickListener
import java.util.Locale

class PrintableAdapter(
    private val itemSelectedListening: ((LocalPrintable?) -> Unit)? = null
) : ListAdapter<LocalPrintable, PrintableAdapter.PhotoShowHolder>(DiffCallback()) {

    /**
     * submitList computes the diff off the main thread and updates rows when done, so the new list
     * may not be on screen right after this returns.
     */
    fun updatePrintable(listOfPrintable: List<LocalPrintable>) {
        submitList(listOfPrintable)
    }

    inner class PhotoShowHolder(
        private val binding: ItemPrintableBinding,
        private val itemSelectedListening: ((LocalPrintable?) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; it stays null until the first bind, so a click before then invokes nothing.
         */
        private var item: LocalPrintable? = null
        /**
         * Read once when the holder is created, so a later locale change does not reach holders
         * that already exist.
         */
        private val currentLang = Locale.getDefault().language
        private val context = itemView.context
        /**
         * One spinner per holder, started in init and reused as the placeholder for every image
         * load in this holder.
         */
        private val circularProgressDrawable = CircularProgressDrawable(context)

        init {
            itemView.setDebouncedClickListener {
                item?.let {
                    itemSelectedListening?.invoke(it)
                }
            }

            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
        }

        fun bind(item: LocalPrintable?) {
            this.item = item
            // Use the full image when there is no thumbnail
            if (item?.thumbPath.isNullOrEmpty()) {
                // A null item also takes this branch because isNullOrEmpty is true for null, and
                // Glide then gets a null model.
                Glide.with(this.context)
                    .load(item?.fullPath)
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions()).into(binding.ivPhoto)
            } else {
                Glide.with(this.context)
                    .load(item?.thumbPath)
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions()).into(binding.ivPhoto)
            }

            // Compares the Locale language code, e.g. "ja", to pick toJapanese or capitalizeWords;
            // a null item or name sets the text to null.
            if (currentLang == "ja") {
                binding.tvName.text = item?.itemName?.toJapanese()
            } else {
                binding.tvName.text = item?.itemName?.capitalizeWords()
            }
        }
    }

    override fun onBindViewHolder(holder: PhotoShowHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The adapter's callback is passed in explicitly, so every holder calls the same listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoShowHolder {
        return PhotoShowHolder(
            ItemPrintableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            itemSelectedListening
        )
    }
}
