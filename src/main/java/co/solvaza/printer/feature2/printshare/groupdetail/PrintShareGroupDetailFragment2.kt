/*
 * Shows one print-share group's detail screen. setupView first reads a GroupSelectedEvent from the
 * "GROUP_DETAIL_DATA" JSON argument and hands it to the view model and the pager adapter. Only
 * after that are the two-tab pager, the toolbar and the bus listeners set up. Hosts get a toolbar
 * menu that opens either the rename bottom sheet or the delete confirmation dialog. Both bus
 * listeners are added to the container stored under this view's viewUUID.
 */
package co.solvaza.printer.feature2.printshare.groupdetail

import android.os.Bundle
import co.solvaza.library.extension.log
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.databinding.FragmentPrintShareGroupDetailBinding
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet
import co.solvaza.printer.features.printshare.group_detail.PrintShareGroupDetailViewModel
import co.solvaza.printer.features.printshare.group_detail.adapter.PrintShareGroupDetailPagerAdapter2
import co.solvaza.printer.features.printshare.utils.PrintShareDialog
import co.solvaza.printer.features.printshare.utils.getToolbarRightIcon
import co.solvaza.printer.features.printshare.utils.setToolbar
import co.solvaza.printer.features.printshare.utils.setToolbarHeaderText
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.CloseGroupEvent
import unnamed.GroupMenuPopup
import unnamed.GroupSelectedEvent
import unnamed.MemberAddedEvent
import unnamed.cf0
import unnamed.gc

class PrintShareGroupDetailFragment2 :
    BaseFragment<FragmentPrintShareGroupDetailBinding>(FragmentPrintShareGroupDetailBinding::class.java) {

    override val viewModel: PrintShareGroupDetailViewModel by inject()

    private var isFromSeeMore: Boolean = false

    /**
     * Built lazily, on first access from setSelectedGroup during setupView, so
     * childFragmentManager and lifecycle are read while the fragment is attached.
     */
    private val pagerAdapter: PrintShareGroupDetailPagerAdapter2 by lazy {
        PrintShareGroupDetailPagerAdapter2(
            childFragmentManager,
            lifecycle
        )
    }

    /**
     * Runs before the toolbar is built, so viewModel.groupName and isHostGroup already describe
     * the selected group when setupViewBinding reads them.
     */
    private fun setSelectedGroup(group: GroupSelectedEvent) {
        isFromSeeMore = group.isFromSeeMore
        viewModel.setData(group)
        pagerAdapter.reloadFragment(group)
    }

    /**
     * One instance is reused for every rename, which is why each show or dismiss first checks
     * isAdded. The sheet reports the entered name through onContinue.
     */
    private val renameBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(::onContinue, resources.getString(R.string.rename_your_group))
    }

    private fun dismissRenameBottomSheet() {
        // Flushing pending transactions makes isAdded reflect a show() that was committed but not
        // yet executed.
        childFragmentManager.executePendingTransactions()
        if (renameBottomSheet.isAdded && !renameBottomSheet.isHidden) {
            renameBottomSheet.dismiss()
        }
    }

    /**
     * The header text is set straight from the entered name, so the toolbar changes without
     * waiting for the view model.
     */
    private fun onContinue(name: String) {
        viewModel.groupName = name
        viewModel.updateGroupName(name)
        setToolbarHeaderText(name)
        dismissRenameBottomSheet()
    }

    private fun onDeleteGroupClicked() {
        childFragmentManager.executePendingTransactions()
        // A second tap while the dialog is already added does nothing, so two dialogs never stack
        // under the same tag.
        if (!deleteDialog.isAdded && !deleteDialog.isVisible) {
            deleteDialog.show(childFragmentManager, "PrintShareDialog")
        }
    }

    private val deleteDialog: PrintShareDialog by lazy {
        PrintShareDialog(
            resources.getString(R.string.delete_this_group),
            resources.getString(R.string.remove_group_description),
            resources.getString(R.string.delete),
            resources.getString(R.string.action_cancel)
        ) {
            // In the confirm callback, the group is deleted and members are notified before the
            // screen navigates up.
            viewModel.deleteGroup()
            viewModel.sendNotificationForAllMembersAfterDeleteGroup()
            this.safeNavigateUp()
        }
    }

    private fun setupViewBinding() {
        viewbinding?.let {
            it.lifecycleOwner = this
            it.viewPager.adapter = pagerAdapter
            TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position ->
                tab.text = if (position == 0) {
                    resources.getString(R.string.print_requests)
                } else {
                    resources.getString(R.string.print_members)
                }
            }.attach()
        }
        // Non-hosts pass 0 as the right icon instead of the more icon.
        setToolbar(
            title = viewModel.groupName,
            rightIcon = if (viewModel.isHostGroup) R.drawable.ic_more else 0,
            rightIconCallback = {
                activity?.let { activity ->
                    GroupMenuPopup.show(getToolbarRightIcon(activity), {
                        onRenameClicked()
                    }, {
                        onDeleteGroupClicked()
                    })
                }
            },
            leftIcon = R.drawable.ic_left_arrow,
            leftIconCallback = { safeNavigateUp() }
        )

        // Each view keeps its own disposable container in the bus tracking map
        if (RxBus.tracking[viewUUID] == null) {
            // setupObservers repeats this create-if-missing check, so the listeners from both
            // methods end up in the same container whichever of them runs first.
            RxBus.tracking[viewUUID] = cf0()
        }
        "Rxbus, New event listener: $viewUUID".log()
        RxBus.tracking[viewUUID]?.b(
            RxBus.publisher.l(CloseGroupEvent::class.java).j(gc.c()).o {
                // Close events carrying another group's id are ignored.
                if (viewModel.groupId == it.groupId) {
                    safeNavigateUp()
                }
            }
        )
    }

    private fun setupObservers() {
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = cf0()
        }
        "Rxbus, New event listener: $viewUUID".log()
        RxBus.tracking[viewUUID]?.b(
            RxBus.publisher.l(MemberAddedEvent::class.java).j(gc.c()).o {
                // Each memberId from a MemberAddedEvent is handed to the view model unchanged.
                viewModel.addMemberId(it.memberId)
            }
        )
    }

    private fun showRenameBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (!renameBottomSheet.isAdded && !renameBottomSheet.isVisible) {
            renameBottomSheet.show(
                childFragmentManager,
                "CreateGroupBottomSheet"
            )
        }
    }

    fun onRenameClicked() {
        // Both fields are seeded with the current name, so the sheet opens prefilled with it.
        renameBottomSheet.initName.value = viewModel.groupName
        renameBottomSheet.name.value = viewModel.groupName
        showRenameBottomSheet()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Missing or malformed JSON makes Gson throw. The catch logs the error, navigates up
            // and returns before the toolbar and listeners are set up. If arguments is null,
            // parsing is skipped entirely and setup continues.
            try {
                val data: GroupSelectedEvent = Gson().fromJson(
                    it.getString("GROUP_DETAIL_DATA"),
                    GroupSelectedEvent::class.java
                )
                setSelectedGroup(data)
            } catch (e: Exception) {
                "setupView: Error ${e.message}".log()
                safeNavigateUp()
                return
            }
        }
        setToolbar(false)
        // This must follow setSelectedGroup, because it reads groupName and isHostGroup from the
        // view model.
        setupViewBinding()
        setupObservers()
    }

    companion object {
        private const val TAG = "PrintShareGroupDetailFragment"
    }
}
