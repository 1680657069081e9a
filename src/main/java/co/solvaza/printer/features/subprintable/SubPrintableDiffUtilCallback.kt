/*
 * Compares positions of two fixed lists for DiffUtil: areItemsTheSame pairs up entries, then
 * areContentsTheSame decides whether a matched pair needs rebinding.
 */
package co.solvaza.printer.features.subprintable

import androidx.recyclerview.widget.DiffUtil
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

/**
 * Diffs two LocalPrintable lists, treating items with the same id as the same item.
 */
class SubPrintableDiffUtilCallback(
    private val oldList: List<LocalPrintable>,
    private val newList: List<LocalPrintable>
) : DiffUtil.Callback() {

    /**
     * Only isLock, itemId, printableName, itemName, fullPath and localPath count; a change
     * confined to another field, such as thumbPath, reports the row as unchanged.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isLock == newList[newItemPosition].isLock &&
                oldList[oldItemPosition].itemId == newList[newItemPosition].itemId &&
                oldList[oldItemPosition].printableName == newList[newItemPosition].printableName &&
                oldList[oldItemPosition].itemName == newList[newItemPosition].itemName &&
                oldList[oldItemPosition].fullPath == newList[newItemPosition].fullPath &&
                oldList[oldItemPosition].localPath == newList[newItemPosition].localPath
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity uses id rather than itemId, so two entries sharing an itemId stay distinct
        // items.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
