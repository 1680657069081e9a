/*
 * Tells ListAdapter how to diff LocalPrintable lists; both checks use equals, so a row counts as
 * the same only when fully equal.
 */
package co.solvaza.printer.features.printable

import androidx.recyclerview.widget.DiffUtil
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable

class DiffCallback : DiffUtil.ItemCallback<LocalPrintable>() {
    override fun areItemsTheSame(oldItem: LocalPrintable, newItem: LocalPrintable): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: LocalPrintable, newItem: LocalPrintable): Boolean =
        oldItem == newItem
}
