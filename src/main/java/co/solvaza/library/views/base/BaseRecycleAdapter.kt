/*
 * Generic RecyclerView adapter over a mutable list that inflates one layout, wraps it in a holder
 * built by the subclass, and hands binding to onBindView. Each bind wires an optional item-click
 * callback gated by the disabled flag. Any exception from a subclass bind is logged rather than
 * thrown. updateList replaces the contents in place and refreshes every row.
 */
package co.solvaza.library.views.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.logError

abstract class BaseRecycleAdapter<T, R : BaseRecycleViewHolder>(
    var listItem: MutableList<T>
) :
    RecyclerView.Adapter<R>() {

    abstract fun getLayoutResourceId(): Int

    var isDisabled: Boolean = false

    abstract fun onCreateViewHolder(view: View): R

    /**
     * Using the layout id as the view type gives every row the same type, which matches the single
     * layout that onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutResourceId()
    }

    /**
     * This is final so that click wiring and the error catch always wrap subclass binding.
     */
    final override fun onBindViewHolder(holder: R, position: Int) {
        if (handleOnItemClick) {
            onItemClick?.let { callback ->
                holder.itemView.setOnClickListener {
                    if(!isDisabled) {
                        // The item is looked up when the click happens, using the position
                        // captured when the row was bound.
                        callback.invoke(position, listItem[position])
                    }
                }
            }
        }
        try {
            onBindView(holder, position, listItem[position])
        }catch (ex: Exception) {
            logError(ex)
        }
    }

    abstract fun onBindView(holder: R, position: Int, item: T)

    override fun getItemCount(): Int {
        return listItem.size
    }

    var onItemClick: ((Int, T) -> Unit)? = null

    @JvmName("onItemClick")
    fun setOnItemClick(listener: ((Int, T) -> Unit)?) {
        onItemClick = listener
    }

    /**
     * JvmName avoids a JVM signature clash with the setter generated for the isDisabled property.
     */
    @JvmName("disable")
    fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
    }

    /**
     * This gets its own JVM name for the same reason, clashing with the property's generated
     * getter.
     */
    @JvmName("disabled")
    fun isDisabled() = isDisabled


    open var handleOnItemClick = true

    fun setRecycleView(view: RecyclerView, layoutOrientation: Int = LinearLayoutManager.VERTICAL) {
        view.layoutManager =
            LinearLayoutManager(view.context, layoutOrientation, false)
        view.adapter = this
    }

    open fun updateList(newList: List<T>) {
        // Copying first means passing listItem itself still works; without the copy, clear would
        // empty the source before addAll.
        val items = newList.toList()
        listItem.clear()
        listItem.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): R {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view =
            LayoutInflater.from(parent.context).inflate(getLayoutResourceId(), parent, false)
        return onCreateViewHolder(view)
    }
}
