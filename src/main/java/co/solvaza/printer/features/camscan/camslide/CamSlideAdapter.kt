/*
 * Shows scanned photo paths in a RecyclerView and loads each path into an image view with Glide,
 * using a placeholder drawable until the image is ready. The adapter owns the path list, and
 * updatePaths replaces it wholesale. Each holder remembers the path it last bound, so a debounced
 * tap on the row can pass that path to the selection callback.
 */
package co.solvaza.printer.features.camscan.camslide

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemEditPhotoBinding
import unnamed.setDebouncedClickListener

class CamSlideAdapter(
    private val itemSelectedListening: ((String) -> Unit)? = null,
    private val itemCropClickedListener: ((String) -> Unit)? = null
) : RecyclerView.Adapter<CamSlideAdapter.PhotoShowHolder>() {

    private val listOfScanPhoto: MutableList<String> = mutableListOf()

    override fun getItemCount(): Int {
        return listOfScanPhoto.size
    }

    /**
     * Throws if index is outside 0 until itemCount.
     */
    fun getPath(index: Int) = listOfScanPhoto[index]

    fun updatePaths(path: List<String>?) {
        // A null list is ignored and the current paths stay in place; otherwise the whole list is
        // replaced and every row is redrawn.
        path?.let {
            listOfScanPhoto.clear()
            listOfScanPhoto.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PhotoShowHolder, position: Int) {
        holder.bind(listOfScanPhoto[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoShowHolder {
        val binding = ItemEditPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoShowHolder(binding, itemSelectedListening, itemCropClickedListener)
    }

    inner class PhotoShowHolder(
        private val binding: ItemEditPhotoBinding,
        private val itemSelectedListening: ((String) -> Unit)? = null,
        itemCropClickedListener: ((String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        private var item: String? = null
        private val context = itemView.context

        init {
            itemView.setDebouncedClickListener {
                // A tap before the first bind, or with no selection callback, does nothing.
                item?.let(itemSelectedListening ?: return@setDebouncedClickListener)
            }
        }

        fun bind(path: String) {
            item = path
            binding.ivPhoto.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(context)
                .load(path)
                .placeholder(R.drawable.ic_image_holder)
                .apply(RequestOptions())
                .into(binding.ivPhoto)
        }
    }
}
