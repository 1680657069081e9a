/*
 * Shows either the user's hosted groups or the groups shared with them, depending on the
 * IS_HOST_GROUP argument, in a vertical list fed by the view model's uiState. Tapping a group
 * tells the view model, then opens group detail with the group passed as JSON. The create-group,
 * enter-code and onboarding sheets are each built lazily once and reused. Before showing or
 * dismissing a sheet, the code flushes pending transactions on childFragmentManager. On every view
 * setup, results left in saved state by other screens are handled and then removed.
 */
package co.solvaza.printer.feature2.printshare.seemore

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.managers.sendEvent
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.FragmentPrintShareSeeMore2Binding
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet
import co.solvaza.printer.features.printshare.home.HomePrintShareUiState
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import co.solvaza.printer.features.printshare.home.adapter.PrintShareGroupAdapter
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.features.printshare.utils.getSavedStateValue
import co.solvaza.printer.features.printshare.utils.removeSavedStateValue
import co.solvaza.printer.features.printshare.utils.scrollToPosition
import co.solvaza.printer.features.printshare.utils.setToolbar
import co.solvaza.printer.utils.snackPrintShareError
import com.google.gson.Gson
import com.intuit.sdp.R.dimen._10sdp
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.CreateGroupSheetOpenedEvent
import unnamed.EnterCodeSheetOpenedEvent
import unnamed.GroupSelectedEvent
import unnamed.MaintainedFragmentEntry

class PrintShareSeeMoreFragment2 :
    BaseFragment<FragmentPrintShareSeeMore2Binding>(FragmentPrintShareSeeMore2Binding::class.java) {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so first access must come from a single
     * thread, here the main thread.
     */
    override val viewModel: PrintShareViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    companion object {
        private const val TAG = "PrintShareSeeMoreFragment"
    }

    /**
     * Pending transactions are flushed so that a show() committed just before is applied and
     * isAdded is current. A sheet that was never shown is left alone. Touching the lazy property
     * creates the sheet if it does not exist yet.
     */
    private fun dismissCreateGroupBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (createBottomSheet.isAdded && !createBottomSheet.isHidden) {
            createBottomSheet.dismiss()
        }
    }

    /**
     * Same guard as the create-group sheet: dismiss only when the sheet is added and not hidden.
     */
    private fun dismissEnterCodeBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (enterCodeBottomSheet.isAdded && !enterCodeBottomSheet.isHidden) {
            enterCodeBottomSheet.dismiss()
        }
    }

    /**
     * Finds the LoadingView entry in maintainFragmentList by class simple name; without an entry
     * nothing happens. A missing fragment, or one being removed, is replaced by a new instance
     * from creator. That new instance is not added yet, so it is stored for later use rather than
     * dismissed.
     */
    override fun hideLoading() {
        val entry =
            maintainFragmentList[LoadingView::class.java.simpleName] as MaintainedFragmentEntry?
        var fragment: LoadingView? = null
        if (entry != null) {
            // Recreate the loading view when it is missing or being removed
            if (entry.fragment != null) {
                if (entry.fragment?.isRemoving == true) {
                    entry.fragment = entry.creator.invoke()
                }
            } else {
                entry.fragment = entry.creator.invoke()
            }
            // The safe cast leaves fragment null when the entry holds another type, so nothing is
            // dismissed.
            fragment = entry.fragment as? LoadingView
        }
        fragment?.let {
            childFragmentManager.executePendingTransactions()
            if (it.isAdded && it.isVisible) {
                it.dismiss()
            }
        }
    }

    /**
     * Holds the IS_HOST_GROUP argument so the click handler and updateUI agree on which list is
     * shown. The default false means the shared list.
     */
    var isHostGroup = MutableLiveData<Boolean>(false)
    /**
     * The flag is stored before the list is observed, so the first updateUI already picks the
     * right list. validateFragmentResult runs each time the view is set up.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        // With no arguments or no key, the fragment falls back to the "shared with me" mode.
        val isHostGroup = arguments?.getBoolean("IS_HOST_GROUP") ?: false
        this.isHostGroup.value = isHostGroup

        setupViewBinding()

        validateFragmentResult()

        val title =
            if (isHostGroup) R.string.print_share_my_group else R.string.share_with_me

        setToolbar(
            title = getString(title),
            rClick = { safeNavigateUp() },
            rIcon = R.drawable.ic_left_arrow
        )

        // Because the observer is bound to viewLifecycleOwner, it stops when the view is destroyed
        // and is re-registered on the next setupView.
        viewModel.uiState.observe(viewLifecycleOwner) { updateUI(it) }
    }

    private val createBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(
            this::onContinueCreateGroup,
            resources.getString(R.string.name_your_group)
        )
    }

    private val enterCodeBottomSheet: EnterCodeBottomSheet by lazy {
        // The second callback opens the QR scanner. Its outcome comes back through saved state and
        // is read in validateFragmentResult.
        EnterCodeBottomSheet(this::onSubmitGroupCode, {
            safeNavigate(
                R.id.action_seeMoreFragment_to_scanQrCodeFragment
            )
        })
    }

    private val adapter: PrintShareGroupAdapter by lazy {
        PrintShareGroupAdapter(this::onItemGroupClicked)
    }

    private fun onItemGroupClicked(group: Group) {

        // A null flag makes the click do nothing, so no navigation and no view model call happen.
        val isHostGroup = isHostGroup.value ?: return

        viewModel.onGroupClicked(
            if (isHostGroup) FirebaseListGroupChangedCallback.TypeGroup.HOST else FirebaseListGroupChangedCallback.TypeGroup.SHARE,
            group
        )

        // The selection is turned into a JSON string so it can travel in the Bundle under
        // GROUP_DETAIL_DATA.
        val data =
            Gson().toJson(GroupSelectedEvent(group, true, isHostGroup))

        val bundle = bundleOf("GROUP_DETAIL_DATA" to data)

        safeNavigate(
            R.id.action_seeMoreFragment_to_groupDetailFragment,
            args = bundle
        )
    }

    private val onboardBottomSheet: OnboardingPrintShareBottomSheet by lazy {
        OnboardingPrintShareBottomSheet()
    }

    fun showCreateGroupBottomSheet() {
        CreateGroupSheetOpenedEvent().sendEvent()
        childFragmentManager.executePendingTransactions()
        // The guard keeps the same DialogFragment instance from being added twice while it is
        // already showing.
        if (!createBottomSheet.isAdded && !createBottomSheet.isVisible) {
            createBottomSheet.show(childFragmentManager, "CreateGroupBottomSheet")
        }
    }

    fun showEnterCodeBottomSheet() {
        EnterCodeSheetOpenedEvent().sendEvent()
        childFragmentManager.executePendingTransactions()
        if (!enterCodeBottomSheet.isAdded && !enterCodeBottomSheet.isVisible) {
            enterCodeBottomSheet.show(childFragmentManager, "EnterCodeBottomSheet")
        }
    }

    fun showErrorQrCode(error: EnterCodeError) {
        // The sheet is opened first, so the error lands on it even if it was already open.
        showEnterCodeBottomSheet()
        enterCodeBottomSheet.showError(error)
    }

    fun showInstructionBottomSheet(isOnboarding: Boolean) {
        childFragmentManager.executePendingTransactions()
        if (!onboardBottomSheet.isAdded && !onboardBottomSheet.isVisible) {
            // The mode is only set when the sheet is about to be shown; a sheet that is already
            // open keeps its current mode.
            onboardBottomSheet.setIsOnboarding(isOnboarding)
            onboardBottomSheet.show(
                childFragmentManager,
                "OnboardingPrintShareBottomSheet"
            )
        }
    }

    /**
     * Only failure is handled here. onComplete runs first, then a non-null error goes to
     * showSnackErrorAlreadyJoined, and a null error shows nothing.
     */
    private fun joinGroup(group: Group, onComplete: (() -> Unit)? = null) {
        viewModel.joinGroup(
            group,
            onError = {
                onComplete?.invoke()
                it?.let {
                    showSnackErrorAlreadyJoined(it)
                }
            }
        )
    }

    private fun setupViewBinding() {
        // If the binding is null, no list setup happens.
        viewbinding?.apply {
            lifecycleOwner = this@PrintShareSeeMoreFragment2
            fragment = this@PrintShareSeeMoreFragment2

            rvGroup.also {
                // Checking the count keeps decorations from stacking when setupView runs again on
                // the same RecyclerView.
                if (it.itemDecorationCount == 0) {
                    val itemDecoration =
                        GroupItemDecoration(it.resources.getDimensionPixelOffset(_10sdp))

                    it.addItemDecoration(itemDecoration)
                }

                it.adapter = adapter
                it.layoutManager =
                    LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    private fun showSnackErrorAlreadyJoined(error: EnterCodeError) {

        // Other error values are dropped without any message.
        if (error == EnterCodeError.ALREADY_JOINED || error == EnterCodeError.IS_YOUR_GROUP) {
            dismissEnterCodeBottomSheet()

            // Example: ALREADY_JOINED shows alread_joined, while IS_YOUR_GROUP shows
            // share_group_can_not_join_your_group.
            val message = if (error == EnterCodeError.ALREADY_JOINED) {
                R.string.alread_joined
            } else {
                R.string.share_group_can_not_join_your_group
            }

            showSnackBarError(message)
        }
    }

    private fun showSnackBarError(message: Int) {
        viewbinding?.let {
            it.root?.snackPrintShareError(
                message = message,
                icon = R.drawable.ic_warning_already_joined,
                background = R.drawable.bg_error,
                backgroundColor = R.color.color_FF8744,
                textColor = R.color.color_464646,
            )
        }
    }

    private fun updateUI(state: HomePrintShareUiState) {
        // The list follows the flag: true shows hostedGroups, while false or null shows
        // sharedGroups.
        adapter.setData(if (isHostGroup.value == true) state.hostedGroups else state.sharedGroups)
    }

    /**
     * The sheet is dismissed on both outcomes; a failure also shows a snackbar.
     */
    private fun onContinueCreateGroup(name: String) {
        viewModel.onCreateGroupClicked(
            name,
            onSuccess = {
                dismissCreateGroupBottomSheet()
            },
            onFail = {
                dismissCreateGroupBottomSheet()
                showSnackBarError(R.string.create_group_fail)
            }
        )
    }

    private fun onSubmitGroupCode(code: String) {
        // On failure the error is shown in the sheet, which stays open for another try; a null
        // error changes nothing. On success the sheet closes and the returned group, serialized to
        // JSON, opens the granted-group screen.
        viewModel.onEnterCode(code, PrintShareMemberJoinGroupAction.VIA_CODE, {
            it?.let {
                enterCodeBottomSheet.showError(it)
            }
        }, {
            dismissEnterCodeBottomSheet()

            val data = Gson().toJson(it)
            val bundle = bundleOf("GROUP_DETAIL_DATA" to data)

            safeNavigate(
                action = R.id.action_seeMoreFragment_to_grantedGroupFragment,
                args = bundle
            )
        })
    }

    /**
     * Launched in lifecycleScope, so the scroll is cancelled with the fragment's lifecycle;
     * nothing happens without a binding.
     */
    private fun scrollLayoutMember() = lifecycleScope.launch {
        viewbinding?.rvGroup?.let {
            it.scrollToPosition()
        }
    }

    private fun validateFragmentResult() {
        // The value is a JSON Group left by another screen; it is parsed here and joined.
        val state = getSavedStateValue<String?>("JOIN_GROUP_ACCESS_RESULT")

        if (state != null) {
            try {
                val group = Gson().fromJson(state, Group::class.java)
                joinGroup(group)

                // The key is cleared only after parsing and joinGroup succeed. If Gson throws, the
                // value stays and is tried again on the next setup.
                removeSavedStateValue<Int?>("JOIN_GROUP_ACCESS_RESULT")
            } catch (e: Exception) {
                "validateFragmentResult: Error ${e.message}"
            }
        }

        // A QR scan error reopens the enter-code sheet with that error, then the key is cleared so
        // it is shown only once.
        val error = getSavedStateValue<EnterCodeError?>("SCAN_QR_CODE_RESULT_ERROR")
        if (error != null) {
            showErrorQrCode(error)

            removeSavedStateValue<EnterCodeError?>("SCAN_QR_CODE_RESULT_ERROR")
        }

        getSavedStateValue<String?>("SCAN_QR_CODE_RESULT_GROUP")?.let {
            // The key is removed before navigating, so coming back to this screen does not
            // navigate again. The stored JSON is passed on unchanged.
            removeSavedStateValue<String?>("SCAN_QR_CODE_RESULT_GROUP")

            val bundle = bundleOf("GROUP_DETAIL_DATA" to it)

            safeNavigate(
                action = R.id.action_seeMoreFragment_to_grantedGroupFragment,
                args = bundle
            )
        }
    }
}
