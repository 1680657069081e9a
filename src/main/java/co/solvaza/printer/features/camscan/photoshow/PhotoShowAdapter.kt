/*
 * Lists scanned photo paths as selectable thumbnails and tracks which positions are checked.
 * updatePaths replaces the whole list, checkAll and uncheckAll rewrite the checked set, and a tap
 * on a holder toggles its own position. Each of these changes redraws every row with
 * notifyDataSetChanged. After a tap, the holder reports the tapped path, whether every item is now
 * checked and the checked count through the optional callbacks. checkedList keeps insertion order,
 * so each checked row shows its place in the selection order.
 */
package co.solvaza.printer.features.camscan.photoshow

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.R
import co.solvaza.printer.databinding.ItemPhotoShowBinding
import unnamed.setDebouncedClickListener

class PhotoShowAdapter(
    private val itemSelectedListening: ((String) -> Unit)? = null,
    private val checkAllListening: ((Boolean) -> Unit)? = null,
    private val checkedListSizeListening: ((Int) -> Unit)? = null,
) :
    RecyclerView.Adapter<PhotoShowAdapter.PhotoShowHolder>() {

    private val listOfScanPhoto: MutableList<String> = mutableListOf()
    /**
     * Stores adapter positions, not paths. mutableSetOf keeps insertion order, and bind relies on
     * that for the numbers it shows. updatePaths leaves this set untouched, so checked positions
     * carry over when the list is replaced.
     */
    private val checkedList: MutableSet<Int> = mutableSetOf()

    fun checkAll() {
        checkedList.clear()
        // Adds indices in ascending order, so after checkAll every row shows its position plus
        // one.
        checkedList.addAll(listOfScanPhoto.indices)
        notifyDataSetChanged()
    }

    fun uncheckAll() {
        checkedList.clear()
        notifyDataSetChanged()
    }

    fun updatePaths(path: List<String>) {
        listOfScanPhoto.clear()
        listOfScanPhoto.addAll(path)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfScanPhoto.size
    }

    override fun onBindViewHolder(holder: PhotoShowHolder, position: Int) {
        holder.bind(listOfScanPhoto[position])
    }

    /**
     * Returns the live set itself, so callers see later changes and can modify it.
     */
    fun getCheckedList() = checkedList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoShowHolder {
        return PhotoShowHolder(
            ItemPhotoShowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemSelectedListening,
            checkAllListening,
            checkedListSizeListening,
        )
    }

    inner class PhotoShowHolder(
        private val binding: ItemPhotoShowBinding,
        private val itemSelectedListening: ((String) -> Unit)? = null,
        private val checkAllListening: ((Boolean) -> Unit)? = null,
        private val checkedListSizeListening: ((Int) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        var item: String? = null

        init {
            itemView.setDebouncedClickListener {
                // If position 3 is absent, the tap appends it to the end of the order. If it is
                // present, the tap removes it, and every position checked after it moves up one
                // number.
                val isChecked = checkedList.contains(adapterPosition)
                if (!isChecked) {
                    checkedList.add(adapterPosition)
                } else {
                    checkedList.remove(adapterPosition)
                }
                item?.let { itemSelectedListening?.invoke(it) }
                binding.rbCheck.isChecked = !isChecked
                // Reports true only when the checked count equals itemCount, for example 4 of 4.
                checkAllListening?.invoke(checkedList.size == itemCount)
                checkedListSizeListening?.invoke(checkedList.size)
                notifyDataSetChanged()
            }
        }

        fun bind(path: String) {
            item = path
            val isChecked = checkedList.contains(adapterPosition)
            binding.apply {
                ivPhoto.scaleType = ImageView.ScaleType.CENTER
                Glide.with(context)
                    .load(path)
                    .placeholder(R.drawable.ic_image_holder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivPhoto)

                rbCheck.isChecked = isChecked
                // indexOf on the ordered set gives the selection rank. If positions 2 and then 0
                // were tapped, row 0 shows "2" and row 2 shows "1".
                val index = checkedList
                    .indexOf(this@PhotoShowHolder.adapterPosition)
                if (index != -1) {
                    tvIndex.visibility = View.VISIBLE
                    tvIndex.text = (index + 1).toString()
                } else {
                    tvIndex.visibility = View.GONE
                }
            }
        }
    }
}
