package co.solvaza.printer.features.subprintable

import androidx.recyclerview.widget.DiffUtil
import unnamed.Printable2

/**
 * Diffs two Printable2 lists, treating items with the same id as the same item.
 */
class SubPrintableDiffUtilCallback(
    private val oldList: List<Printable2>,
    private val newList: List<Printable2>
) : DiffUtil.Callback() {

    /**
     * These six fields decide whether a row rebinds. Changes to any other field, such as
     * thumbnail, are not detected.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isPremium == newList[newItemPosition].isPremium &&
                oldList[oldItemPosition].type == newList[newItemPosition].type &&
                oldList[oldItemPosition].category == newList[newItemPosition].category &&
                oldList[oldItemPosition].name == newList[newItemPosition].name &&
                oldList[oldItemPosition].images == newList[newItemPosition].images &&
                oldList[oldItemPosition].description == newList[newItemPosition].description
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
