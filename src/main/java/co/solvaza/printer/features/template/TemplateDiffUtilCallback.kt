/*
 * Compares two snapshots of template rows for DiffUtil, reading each entry by its position in the
 * old or new list.
 */
package co.solvaza.printer.features.template

import androidx.recyclerview.widget.DiffUtil
import unnamed.TemplateData

class TemplateDiffUtilCallback(
    private val oldList: List<TemplateData>,
    private val newList: List<TemplateData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity needs both the name and the printable count to match, so a template going from
        // two to three printables counts as removed and re-added rather than changed.
        return oldList[oldItemPosition].templateName == newList[newItemPosition].templateName && oldList[oldItemPosition].listOfPrintable.size == newList[newItemPosition].listOfPrintable.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents match only when the name and the printables themselves are equal.
        return oldList[oldItemPosition].templateName == newList[newItemPosition].templateName && oldList[oldItemPosition].listOfPrintable == newList[newItemPosition].listOfPrintable
    }
}
