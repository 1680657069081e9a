/*
 * Lists printables, each row with a check button. The selection is kept in checkedList as a set of
 * adapter positions, shared by the adapter and its inner holders. A tap toggles the row's own
 * position and reports the new count and whether every row is checked; checkAll and uncheckAll
 * rewrite the set and rebind all rows. Locked items never enter the set: checkAll skips them, and
 * a tap on a locked row's button calls showDS instead.
 */
package co.solvaza.printer.features.subprintable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import co.solvaza.printer.base_lib.extension.capitalizeWords
import co.solvaza.printer.databinding.ItemSubPrintableBinding
import co.solvaza.printer.features.printable.DiffCallback
import co.solvaza.printer.utils.toJapanese
import java.util.Locale
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.hide
import unnamed.setDebouncedClickListener
import unnamed.show

class SubPrintableAdapter(
    private val itemSelectedListening: ((LocalPrintable) -> Unit)? = null,
    private val checkAllListening: ((Boolean, LocalPrintable?) -> Unit)? = null,
    private val checkedListSizeListening: ((Int) -> Unit)? = null,
    private val showDS: ((LocalPrintable) -> Unit)? = null
) : ListAdapter<LocalPrintable, SubPrintableAdapter.PhotoShowHolder>(DiffCallback()) {

    /**
     * Holds positions, not item ids, so the set is not remapped when updatePrintable submits a
     * reordered list.
     */
    val checkedList = mutableSetOf<Int>()

    fun checkAll() {
        checkedList.clear()
        // Marks every current position whose item is not locked. The range change
        // rebinds the rows so their buttons match the set.
        checkedList.addAll((0 until itemCount).filter { getItem(it).isLock != true })
        notifyItemRangeChanged(0, itemCount)
    }

    fun uncheckAll() {
        checkedList.clear()
        notifyItemRangeChanged(0, itemCount)
    }

    fun updatePrintable(newList: List<LocalPrintable>) {
        submitList(newList)
    }

    override fun onBindViewHolder(holder: PhotoShowHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoShowHolder {
        return PhotoShowHolder(
            ItemSubPrintableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            itemSelectedListening,
            checkAllListening,
            checkedListSizeListening,
            showDS
        )
    }

    /**
     * Inner, so the click handler and bind can read and change the adapter's checkedList; the
     * listeners passed in are the adapter's own.
     */
    inner class PhotoShowHolder(
        private val binding: ItemSubPrintableBinding,
        private val itemSelectedListening: ((LocalPrintable) -> Unit)? = null,
        private val checkAllListening: ((Boolean, LocalPrintable?) -> Unit)? = null,
        private val checkedListSizeListening: ((Int) -> Unit)? = null,
        private val showDS: ((LocalPrintable) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        private var item: LocalPrintable? = null
        private val context = itemView.context
        /**
         * Read once per holder, so a locale change only affects holders created afterwards.
         */
        private val currentLang = Locale.getDefault().language
        /**
         * One spinner per holder, started at creation and reused as Glide's placeholder on every
         * bind; stroke width and radius are in pixels.
         */
        private val circularProgressDrawable = CircularProgressDrawable(context)

        init {
            binding.rippleEffect.setDebouncedClickListener {
                // item is null until the first bind, so taps before then do nothing.
                if (item != null) {
                    itemSelectedListening?.invoke(item!!)
                }
            }

            binding.rbCheck.setDebouncedClickListener {
                // Premium items cannot be checked; the store is shown instead
                if (item?.isLock == true) {
                    (it as RadioButton).isChecked = false
                    showDS?.invoke(item!!)
                    return@setDebouncedClickListener
                }

                val isChecked = checkedList.contains(adapterPosition)
                if (!isChecked) checkedList.add(adapterPosition)
                else checkedList.remove(adapterPosition)

                (it as RadioButton).isChecked = !isChecked

                // Compared with itemCount, so this stays false while locked rows exist: with five
                // rows and one locked, at most 4 can be checked, and 4 != 5.
                checkAllListening?.invoke(checkedList.size == itemCount, item)
                checkedListSizeListening?.invoke(checkedList.size)
            }

            circularProgressDrawable.apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }
        }

        fun bind(localPrintable: LocalPrintable) {
            item = localPrintable
            // The checked state is looked up by the holder's adapter position, matching the keys
            // the click handler stores.
            val isSelected = checkedList.contains(adapterPosition)
            // images holds comma-separated paths; a single one is shown directly, otherwise the thumbnail
            val images = localPrintable.fullPath?.split(",") ?: listOf()
            // Example: "a.jpg" loads a.jpg itself; "a.jpg,b.jpg" splits into two and loads
            // thumbPath, as a null or empty fullPath does.
            if (localPrintable.fullPath.isNullOrEmpty() || images.size > 1) {
                Glide.with(context).load(localPrintable.thumbPath)
                    .placeholder(circularProgressDrawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivPhoto)
            } else {
                Glide.with(context).load(localPrintable.fullPath)
                    .placeholder(circularProgressDrawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivPhoto)
            }

            // Only a "ja" locale uses toJapanese; any other language uses capitalizeWords, and a
            // null itemName sets null text.
            if (currentLang == "ja") binding.tvName.text =
                localPrintable.itemName?.toJapanese() else binding.tvName.text =
                localPrintable.itemName?.capitalizeWords()

            binding.rbCheck.isChecked = isSelected

            // A null isLock counts as unlocked, the same test that checkAll and the click handler
            // use.
            if (localPrintable.isLock == true) {
                binding.premiumIcon.show()
            } else {
                binding.premiumIcon.hide()
            }
        }
    }
}
