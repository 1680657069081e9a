/*
 * Base RecyclerView adapter over a mutable list. Subclasses give the layout id, build a holder
 * from the inflated view and fill it in onBindView. This class inflates the rows, counts the items
 * and can attach a click listener that reports the position and item.
 */
package co.solvaza.printer.base_lib.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecycleAdapter<T, R : BaseRecycleViewHolder>(var listItem: MutableList<T>) :
    RecyclerView.Adapter<R>() {

    var isDisabled: Boolean = false
    /**
     * When false, onBindViewHolder sets no click listener, which leaves clicks to the subclass.
     */
    open var handleOnItemClick: Boolean = true
    var onItemClick: ((Int, T) -> Unit)? = null

    fun setRecycleView(
        view: RecyclerView, layoutOrientation: Int = LinearLayoutManager.VERTICAL,
    ) {
        view.layoutManager = LinearLayoutManager(
            view.context,
            layoutOrientation, false
        )
        view.adapter = this
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    /**
     * Replaces the contents in place, so the list passed to the constructor changes too, then
     * redraws every row.
     */
    fun updateList(newList: List<T>) {
        listItem.run {
            clear()
            addAll(newList)
        }
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(holder: R, position: Int) {
        if (handleOnItemClick) {
            onItemClick?.let { onItemClick ->
                holder.itemView.setOnClickListener {
                    // isDisabled is read when the click happens, so changing it takes effect
                    // without a rebind. The position is the one captured at bind time.
                    if(!isDisabled) onItemClick(position, listItem[position])
                }
            }
        }
        onBindView(holder, position, listItem[position])
    }

    abstract fun onBindView(holder: R, position: Int, item: T)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): R {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResourceId(), parent, false)
        return onCreateViewHolder(view)
    }

    abstract fun onCreateViewHolder(view: View): R

    @LayoutRes
    abstract fun getLayoutResourceId(): Int
}
