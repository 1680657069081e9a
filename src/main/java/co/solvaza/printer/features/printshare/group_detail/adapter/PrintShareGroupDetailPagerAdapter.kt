package co.solvaza.printer.features.printshare.group_detail.adapter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.features.printshare.group_detail.members.GroupMembersFragment
import co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestsFragment
import unnamed.GroupDetail

class PrintShareGroupDetailPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Built once and handed out by position. Index 0 must stay the requests page and index 1 the
     * members page, because reloadFragment casts by index.
     */
    private val listFragment: List<BaseFragment<out ViewDataBinding>> =
        listOf(
            GroupRequestsFragment(),
            GroupMembersFragment(),
        )

    fun reloadFragment(groupDetail: GroupDetail) {
        (listFragment[0] as GroupRequestsFragment).reload(groupDetail)
        (listFragment[1] as GroupMembersFragment).reload(groupDetail)
    }

    override fun createFragment(position: Int): BaseFragment<out ViewDataBinding> {
        return listFragment[position]
    }

    /**
     * Must match the size of listFragment; a larger count makes createFragment throw.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
