/*
 * Shows a group's members from the view model's uiState in a vertical list. It turns the list's
 * edit and remove taps, and the invite and leave buttons, into bottom sheets, confirmation dialogs
 * and view model calls. The group shown is chosen from outside through reload, which also tells
 * the adapter whether this device is the host and who the host is. The invite sheet, rename sheet
 * and dialog are each created once, on first use, and reused. Each show first flushes pending
 * fragment transactions, so the isAdded check also catches a sheet whose show is still queued. The
 * view model's member registration is undone in onDestroy.
 */
package co.solvaza.printer.features.printshare.group_detail.members

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.data.firebase.entity.Device
import co.solvaza.printer.databinding.FragmentGroupMembersBinding
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet
import co.solvaza.printer.features.printshare.group_detail.members.adapter.PrintShareMembersAdapter
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import co.solvaza.printer.features.printshare.utils.PrintShareDialog
import org.koin.android.ext.android.inject
import unnamed.GroupSelectedEvent
import unnamed.NicknameChangedEvent

/**
 * The members page of a group. The host invites members, renames and removes them; a member sees
 * the others and may leave the group.
 */
class GroupMembersFragment :
    BaseFragment<FragmentGroupMembersBinding>(FragmentGroupMembersBinding::class.java),
    PrintShareMembersAdapter.MemberActionListener {
    override val viewModel: GroupMembersViewModel by inject()

    private val memberAdapter by lazy {
        PrintShareMembersAdapter(this)
    }

    private val inviteBottomSheet by lazy {
        InviteBottomSheet()
    }

    private val renameBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(this::onRenamed, resources.getString(R.string.rename_member))
    }

    private val dialog by lazy {
        PrintShareDialog()
    }

    /** The member whose nickname the rename sheet edits. */
    private var renamedDevice: Device? = null

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {
            // Lets the layout follow the view model's LiveData through vm.
            lifecycleOwner = this@GroupMembersFragment
            vm = viewModel
            onInviteClicked = this@GroupMembersFragment::onInviteClicked
            onLeaveGroupClicked = this@GroupMembersFragment::onLeaveGroupClicked
            rvMembers.apply {
                // Adds only one spacing decoration, even if setupView runs again on the same list.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GroupItemDecoration(resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp))
                    )
                }
                adapter = memberAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
        // Each new state passes its members to the adapter.
        viewModel.uiState.observe(viewLifecycleOwner) {
            memberAdapter.setData(it.members)
        }
    }

    /** Shows the members of another group; exactly one member listener stays registered. */
    fun reload(groupDetail: GroupSelectedEvent) {
        // Set before the view model is reset, so rows drawn for the new group already know its
        // host.
        memberAdapter.isHostGroup = groupDetail.isHost
        memberAdapter.hostId = groupDetail.group.info.createBy
        viewModel.reset(groupDetail)
        viewModel.unregisterMemberChanged()
        viewModel.registerMemberChanged()
    }

    private fun onInviteClicked() {
        // Without this flush, two quick taps could both pass the isAdded check and add the sheet
        // twice.
        childFragmentManager.executePendingTransactions()
        if (!inviteBottomSheet.isAdded && !inviteBottomSheet.isVisible) {
            // The group id is set on every show, because reload can switch to another group.
            inviteBottomSheet.setGroupId(viewModel.getGroupId())
            inviteBottomSheet.show(childFragmentManager, InviteBottomSheet.TAG)
        }
    }

    /** The host is told before the member leaves, while the member's nickname is still known. */
    private fun onLeaveGroupClicked() {
        showDialog(
            title = getString(R.string.leave_this_group),
            message = getString(R.string.leave_group_description),
            positiveButton = getString(R.string.leave),
        ) {
            viewModel.sendNotificationAfterLeftGroup()
            viewModel.onLeaveGroup()
        }
    }

    override fun onEditClicked(device: Device) {
        // Kept for onRenamed, which receives only the new name.
        renamedDevice = device
        // Set before show, so the sheet opens with the member's current nickname.
        renameBottomSheet.initName.value = device.nickName
        renameBottomSheet.name.value = device.nickName
        childFragmentManager.executePendingTransactions()
        if (!renameBottomSheet.isAdded && !renameBottomSheet.isVisible) {
            renameBottomSheet.show(childFragmentManager, InputNameBottomSheet.TAG)
        }
    }

    /** The requests page shows the new nickname too. */
    private fun onRenamed(name: String) {
        // A null renamedDevice skips the rename and the event, but the sheet is still closed.
        renamedDevice?.let {
            viewModel.rename(it.info.id, name)
            RxBus.post(NicknameChangedEvent(it.info.id, name))
        }
        childFragmentManager.executePendingTransactions()
        // Dismisses only a sheet that is attached and showing.
        if (renameBottomSheet.isAdded && !renameBottomSheet.isHidden) {
            renameBottomSheet.dismiss()
        }
    }

    override fun onRemoveClicked(device: Device) {
        showDialog(
            title = getString(R.string.remove_this_member),
            message = getString(R.string.remove_member_description),
            positiveButton = getString(R.string.remove),
        ) {
            // Here the member is removed before the notification is sent. Leaving does it the
            // other way round.
            viewModel.removeMember(device)
            viewModel.sendNotificationAfterRemovedMember(device)
        }
    }

    /** One dialog instance serves every confirmation; a second tap while it shows does nothing. */
    private fun showDialog(title: String, message: String, positiveButton: String, onConfirmed: () -> Unit) {
        childFragmentManager.executePendingTransactions()
        if (dialog.isAdded || dialog.isVisible) return
        dialog.title = title
        dialog.message = message
        dialog.positiveButton = positiveButton
        dialog.negativeButton = getString(R.string.action_cancel)
        // The callback is replaced on each show, so the dialog runs the action of the latest
        // request.
        dialog.onPositiveButtonCallback = onConfirmed
        dialog.show(childFragmentManager, PrintShareDialog.TAG)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than onDestroyView, so the registration stays in place while
        // the view is recreated.
        viewModel.unregisterMemberChanged()
    }
}
