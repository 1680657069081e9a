/*
 * Supplies the requests page and the members page to a ViewPager2. Each position first receives
 * its prebuilt fragment. If the pager asks for that position again, a fresh fragment is built and
 * fed the last GroupDetail. reloadFragment stores that detail and pushes it to the pages the pager
 * currently holds.
 */
package co.solvaza.printer.features.printshare.group_detail.adapter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.features.printshare.group_detail.members.GroupMembersFragment
import co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestsFragment
import unnamed.GroupDetail

class PrintShareGroupDetailPagerAdapter(private val fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Built once and handed out by position on first creation. Index 0 must stay the requests
     * page and index 1 the members page, because reloadFragment casts by index.
     */
    private val listFragment: List<BaseFragment<out ViewDataBinding>> =
        listOf(
            GroupRequestsFragment(),
            GroupMembersFragment(),
        )

    /**
     * Records positions that already received their prebuilt fragment, so the same instance is
     * never handed out twice.
     */
    private val createdPositions = mutableSetOf<Int>()
    private var groupDetail: GroupDetail? = null

    /**
     * Looks up the fragment the pager attached under the tag "f" plus the item id, which is "f1"
     * for position 1 with default ids. If none is attached yet, it falls back to the prebuilt list
     * entry.
     */
    private fun findFragment(position: Int) =
        fm.findFragmentByTag("f${getItemId(position)}") ?: listFragment[position]

    fun reloadFragment(groupDetail: GroupDetail) {
        this.groupDetail = groupDetail
        (findFragment(0) as GroupRequestsFragment).reload(groupDetail)
        (findFragment(1) as GroupMembersFragment).reload(groupDetail)
    }

    override fun createFragment(position: Int): BaseFragment<out ViewDataBinding> {
        // Set.add returns true only on the first request for a position.
        if (createdPositions.add(position)) return listFragment[position]
        val detail = groupDetail
        // Any position other than 0 gets a members page. With a stored detail the new page is
        // reloaded before it is returned; with none it starts empty.
        return when (position) {
            0 -> GroupRequestsFragment().also { f -> detail?.let { f.reload(it) } }
            else -> GroupMembersFragment().also { f -> detail?.let { f.reload(it) } }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
