package co.solvaza.printer.features.printshare.group_detail.adapter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.feature2.printshare.groupdetail.members.GroupMembersFragment2
import co.solvaza.printer.feature2.printshare.groupdetail.requests.GroupRequestsFragment2
import unnamed.GroupDetail

class PrintShareGroupDetailPagerAdapter2(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Built once and handed out by position. Index 0 must stay the requests page and index 1 the
     * members page, because reloadFragment casts by index.
     */
    private val listFragment: List<BaseFragment<out ViewDataBinding>> =
        listOf(
            GroupRequestsFragment2(),
            GroupMembersFragment2(),
        )

    fun reloadFragment(groupDetail: GroupDetail) {
        (listFragment[0] as GroupRequestsFragment2).reload(groupDetail)
        (listFragment[1] as GroupMembersFragment2).reload(groupDetail)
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
