/*
 * RecyclerView holder base; subclasses fill their view from one item through bind.
 */
package co.solvaza.printer.base_lib.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)
}
