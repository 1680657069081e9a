/*
 * Shows a grid of printable thumbnails for one template section and reports taps on them.
 * updatePrintable replaces the whole list and also sets an adapter-wide flag. Because each holder
 * is an inner class, it reads that flag on every bind and every click. The flag picks one of two
 * layouts and image views. Glide loads either the thumbnail URL or the local file into the chosen
 * view.
 */
package co.solvaza.printer.features.template

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import co.solvaza.printer.databinding.ItemTemplatePhotoBinding
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.setDebouncedClickListener

/**
 * The optional listener receives the tapped printable together with the adapter's current
 * child-template flag.
 */
class SubTemplateAdapter(
    private val itemSelectedListening: ((LocalPrintable, Boolean) -> Unit)? = null
) : RecyclerView.Adapter<SubTemplateAdapter.PhotoShowHolder>() {
    private val listOfPrintable = arrayListOf<LocalPrintable>()
    /**
     * This flag applies to every row at once; it cannot be set per item.
     */
    private var isHaveChildTemplate = false

    override fun getItemCount(): Int {
        return listOfPrintable.size
    }

    /**
     * Rows have no stable identity, so notifyDataSetChanged rebinds every row. Calling it without
     * the flag resets the adapter to the no-child layout.
     */
    fun updatePrintable(newData: List<LocalPrintable>, isHaveChildTemplate: Boolean = false) {
        listOfPrintable.clear()
        listOfPrintable.addAll(newData)
        this.isHaveChildTemplate = isHaveChildTemplate
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoShowHolder, position: Int) {
        holder.bind(listOfPrintable[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoShowHolder {
        val binding = ItemTemplatePhotoBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        // Hands the adapter's listener to each holder, so all rows report to the same callback.
        return PhotoShowHolder(binding, itemSelectedListening)
    }

    inner class PhotoShowHolder(
        private val binding: ItemTemplatePhotoBinding,
        private val itemSelectedListening: ((LocalPrintable, Boolean) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click handler reads this field when a tap happens, so a recycled holder reports its
         * most recent binding.
         */
        private var item: LocalPrintable? = null
        private val context: Context = itemView.context
        /**
         * Each holder creates and starts its own spinner, which is only used as a placeholder
         * while a local path loads.
         */
        private val circularProgressDrawable = CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }

        fun bind(localPrintable: LocalPrintable) {
            this.item = localPrintable
            // Exactly one of the two layouts is visible, and the image goes into the view inside
            // the visible one.
            val imageView = if (isHaveChildTemplate) {
                binding.ivPhotoHaveChild
            } else {
                binding.ivPhotoNoChild
            }

            binding.haveChildLayout.visibility =
                if (isHaveChildTemplate)
                    View.VISIBLE
                else View.GONE

            binding.noChildLayout.visibility =
                if (isHaveChildTemplate)
                    View.GONE
                else View.VISIBLE

            // Without a thumbnail URL the local path is loaded, showing a spinner meanwhile
            if (localPrintable.thumbPath.isNullOrEmpty()) {
                Glide.with(context)
                    .load(localPrintable.localPath)
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            } else {
                // The thumbnail branch sets no placeholder, so the view keeps its previous image
                // until the load completes.
                Glide.with(context)
                    .load(localPrintable.thumbPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }

            // The listener is replaced on every bind. It passes the flag's value at tap time, not
            // the value at bind time.
            itemView.setDebouncedClickListener {
                item?.let {
                    itemSelectedListening?.invoke(it, isHaveChildTemplate)
                }
            }
        }
    }
}
