/*
 * Group detail screen with two tabs, print requests and members, shown in a ViewPager, plus rename
 * and delete actions. The host supplies a GroupDetail through setSelectedGroup, which updates the
 * view model and reloads the pager pages. It listens on RxBus for AddMemberEvent and passes the
 * member ids to the view model. After a rename or delete it posts GroupRenamedEvent or
 * GroupDeletedEvent. The bottom sheet, dialog and pager adapter are each built lazily once and
 * reused.
 */
package co.solvaza.printer.features.printshare.group_detail

import android.os.Bundle
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.databinding.FragmentPrintShareGroupDetailBinding
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet
import co.solvaza.printer.features.printshare.group_detail.adapter.PrintShareGroupDetailPagerAdapter
import co.solvaza.printer.features.printshare.utils.PrintShareDialog
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject
import unnamed.AddMemberEvent
import unnamed.GroupDeletedEvent
import unnamed.GroupDetail
import unnamed.GroupRenamedEvent
import unnamed.showLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PrintShareGroupDetailFragment :
    BaseFragment<FragmentPrintShareGroupDetailBinding>(FragmentPrintShareGroupDetailBinding::class.java) {

    companion object {
        private const val TAG = "PrintShareGroupDetailFragment"
    }

    override val viewModel: PrintShareGroupDetailViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Copied from the last GroupDetail that setSelectedGroup accepted. It stays unchanged when
     * that call returns early.
     */
    var isFromSeeMore = false

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()
        setupObservers()
    }

    private fun setupViewBinding() {
        viewbinding?.apply {
            lifecycleOwner = this@PrintShareGroupDetailFragment
            viewPager.adapter = pagerAdapter
            // Position 0 is labelled print requests, and every other position is labelled members.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = if (position == 0) {
                    resources.getString(R.string.print_requests)
                } else {
                    resources.getString(R.string.print_members)
                }
            }.attach()
        }

    }

    private fun setupObservers() {
        // Subscriptions are kept in a per-view container in the bus
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        showLog("Rxbus, New event listener: $viewUUID")
        // observeOn moves delivery to the main thread, so addMemberId runs there whatever thread
        // posted the event.
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(AddMemberEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                viewModel.addMemberId(event.memberId)
            }
        )
    }

    private val pagerAdapter by lazy {
        PrintShareGroupDetailPagerAdapter(childFragmentManager, lifecycle)
    }

    /**
     * onContinue receives the name the user confirms in the sheet.
     */
    private val renameBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(this::onContinue, resources.getString(R.string.rename_your_group))
    }

    fun onRenameClicked() {
        // initName and name are both set to the current name, so the sheet opens prefilled.
        renameBottomSheet.initName.value = viewModel.getGroupName()
        renameBottomSheet.name.value = viewModel.getGroupName()
        showRenameBottomSheet()
    }

    private fun showRenameBottomSheet() {
        // Flushing pending transactions first makes isAdded accurate. This way rapid taps do not
        // add the same fragment twice, which FragmentManager rejects with an exception.
        childFragmentManager.executePendingTransactions()
        if (!renameBottomSheet.isAdded && !renameBottomSheet.isVisible) {
            renameBottomSheet.show(childFragmentManager, "CreateGroupBottomSheet")
        }
    }

    private fun dismissRenameBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (renameBottomSheet.isAdded && !renameBottomSheet.isHidden) {
            renameBottomSheet.dismiss()
        }
    }

    private fun onContinue(name: String) {
        // The local name is updated before it is persisted. After that the sheet is closed and the
        // rename event carries the group id and new name to other listeners.
        viewModel.setGroupName(name)
        viewModel.updateGroupName(name)
        dismissRenameBottomSheet()
        RxBus.post(GroupRenamedEvent(viewModel.getGroupId(), name))
    }

    /**
     * Confirming deletes the group, notifies all members, then posts GroupDeletedEvent for the
     * screens listening on the bus.
     */
    private val deleteDialog: PrintShareDialog by lazy {
        PrintShareDialog(
            title = resources.getString(R.string.delete_this_group),
            message = resources.getString(R.string.remove_group_description),
            positiveButton = resources.getString(R.string.delete),
            negativeButton = resources.getString(R.string.action_cancel),
            onPositiveButtonCallback = {
                viewModel.deleteGroup()
                viewModel.sendNotificationForAllMembersAfterDeleteGroup()
                RxBus.post(GroupDeletedEvent)
            },
        )
    }

    fun onDeleteGroupClicked() {
        childFragmentManager.executePendingTransactions()
        // The same pending-transaction flush and isAdded check as the rename sheet keep the dialog
        // from being shown twice.
        if (!deleteDialog.isAdded && !deleteDialog.isVisible) {
            deleteDialog.show(childFragmentManager, "PrintShareDialog")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        // Each time the screen becomes visible again, the first tab is selected.
        viewbinding?.tabLayout?.getTabAt(0)?.select()
    }

    fun setSelectedGroup(groupDetail: GroupDetail) {
        // The reload is skipped only when both the group id and the host flag match. For example,
        // the same id with a different isHost still reloads.
        if (viewModel.getGroupId() == groupDetail.group.info.id && viewModel.isHostGroup == groupDetail.isHost) {
            return
        }
        isFromSeeMore = groupDetail.isFromSeeMore
        viewModel.setData(groupDetail)
        pagerAdapter.reloadFragment(groupDetail)
    }

    fun setGroupName(name: String) {
        viewModel.setGroupName(name)
    }

    fun getGroupId() = viewModel.getGroupId()
    fun getGroupName() = viewModel.getGroupName()
    fun getIsHostGroup() = viewModel.isHostGroup
}
