/*
 * Shows a list of setting rows from the fragment's binding and passes row clicks to a hook that
 * subclasses override. Subclasses supply the items, the row layout and whether dividers are drawn,
 * and setupView wires them into a SettingAdapter on listSetingView.
 */
package co.solvaza.library.views.setting

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import co.solvaza.library.R
import co.solvaza.library.databinding.SettingFragmentBinding
import co.solvaza.library.views.base.CommonBaseFragment
import unnamed.SettingItem

open class CommonSettingFragment : CommonBaseFragment<SettingFragmentBinding>
    (SettingFragmentBinding::class.java) {
    /**
     * By default the getter builds a new empty list on every read, so the screen shows no rows
     * unless a subclass overrides it.
     */
    open val settingsList: ArrayList<SettingItem> get() = arrayListOf()
    open val itemSettingLayoutId: Int get() = R.layout.item_setting

    open val isNeedDividerItem : Boolean get() = true

    open fun onItemSettingClick(pos: Int, item: SettingItem) {

    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Nothing is set up when the binding is null.
        viewbinding?.let {
            if (isNeedDividerItem) {
                it.listSetingView.addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                )
            }
            // settingsList and itemSettingLayoutId are read once here, when the view is set up.
            val adapter = SettingAdapter(settingsList, itemSettingLayoutId)

            adapter.setRecycleView(it.listSetingView)
            adapter.setOnItemClick { pos, item ->
                onItemSettingClick(pos, item)
            }
        }
    }
}
