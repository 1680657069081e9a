/*
 * Binds SettingItem entries into rows whose layout resource is chosen by whoever builds the
 * adapter. The view holder looks up an icon view and a name view once per row, and onBindView
 * fills them from each item's iconResId and title.
 */
package co.solvaza.library.views.setting

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.R
import co.solvaza.library.views.base.BaseRecycleAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import unnamed.SettingItem

class SettingAdapter(list: MutableList<SettingItem>, private val layoutId: Int) :
    BaseRecycleAdapter<SettingItem, SettingAdapter.SettingViewHolder>(list) {

    class SettingViewHolder(v: View) : BaseRecycleViewHolder(v) {
        /**
         * findViewById returns null when a custom layoutId has no view with this id, and the safe
         * calls in onBindView then skip that part of the row.
         */
        val iconImage = v.findViewById<AppCompatImageView>(R.id.iconImage)
        val nameTextView = v.findViewById<AppCompatTextView>(R.id.nameTextView)
    }


    override fun onBindView(viewHolder: SettingViewHolder, pos: Int, item: SettingItem) {
        viewHolder.iconImage?.setImageResource(item.iconResId)
        viewHolder.nameTextView?.text = item.title
    }

    /**
     * Returns the layout id given to the constructor, so each screen can use its own row design
     * with this adapter.
     */
    override fun getLayoutResourceId(): Int = layoutId

    override fun onCreateViewHolder(v: View): SettingViewHolder {
        return SettingViewHolder(v)
    }
}
