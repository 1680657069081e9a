package co.solvaza.printer.features.printable

import androidx.recyclerview.widget.DiffUtil
import unnamed.Printable

/**
 * Both checks use equals, so an item whose fields change counts as a new item rather than an
 * update in place.
 */
class DiffCallback : DiffUtil.ItemCallback<Printable>() {
    override fun areItemsTheSame(oldItem: Printable, newItem: Printable): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: Printable, newItem: Printable): Boolean =
        oldItem == newItem
}
