/*
 * Shows one list of print-share groups, the hosted groups or the shared ones, and opens the bottom
 * sheets for creating a group, entering a join code and onboarding. The list comes from the view
 * model's uiState LiveData, which is observed each time the fragment becomes visible again, and
 * isHostGroup decides both which list is shown and which group type a click reports. The sheet
 * callbacks send names and codes to the view model, then dismiss their sheet or show an error from
 * the result. Group selection, joining and loading changes are posted as events on RxBus and
 * EventBus.
 */
package co.solvaza.printer.features.printshare.seemore

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.FragmentPrintShareSeeMoreBinding
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback
import co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet
import co.solvaza.printer.features.printshare.home.HomePrintShareUiState
import co.solvaza.printer.features.printshare.home.PrintShareViewModel
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import co.solvaza.printer.features.printshare.home.adapter.PrintShareGroupAdapter
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.features.printshare.utils.quickScrollToTop
import co.solvaza.printer.utils.snackPrintShareError
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.CreateGroupSheetOpenedEvent
import unnamed.EnterCodeSheetOpenedEvent
import unnamed.EventBus
import unnamed.GroupJoinedEvent
import unnamed.GroupSelectedEvent
import unnamed.LoadingStateEvent

class PrintShareSeeMoreFragment :
    BaseFragment<FragmentPrintShareSeeMoreBinding>(FragmentPrintShareSeeMoreBinding::class.java) {
    /**
     * The lazy delegate uses no locking, so it assumes the view model is first read from a single
     * thread.
     */
    override val viewModel: PrintShareViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Read by updateUI and onItemGroupClicked; the default false selects shared groups, and a null
     * value makes clicks do nothing.
     */
    var isHostGroup = MutableLiveData<Boolean>(false)
    /**
     * Built once on first use and reused for every show and dismiss; reading resources here needs
     * the fragment to be attached by then.
     */
    private val createBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(this::onContinueCreateGroup, resources.getString(R.string.name_your_group))
    }
    private val enterCodeBottomSheet: EnterCodeBottomSheet by lazy {
        // The second callback posts LoadingStateEvent(false) to RxBus.
        EnterCodeBottomSheet(this::onSubmitGroupCode, {
            RxBus.post(LoadingStateEvent(false))
        })
    }
    private val adapter by lazy { PrintShareGroupAdapter() { onItemGroupClicked(it) } }
    private val uiState by lazy { viewModel.uiState }
    /**
     * Kept as one instance, so every registration in onHiddenChanged hands LiveData the same
     * observer.
     */
    private val uiStateObserver = Observer<HomePrintShareUiState> { uiState ->
        updateUI(uiState)
    }
    private val onboardBottomSheet: OnboardingPrintShareBottomSheet by lazy {
        OnboardingPrintShareBottomSheet()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()

    }

    private fun onItemGroupClicked(group: Group) {
        // Example: true maps to TypeGroup.HOST, false to TypeGroup.SHARE, and null skips both the
        // view model call and the event.
        isHostGroup.value?.let { isHostGroup ->
            viewModel.onGroupClicked(
                type = when (isHostGroup) {
                    true -> FirebaseListGroupChangedCallback.TypeGroup.HOST
                    else -> FirebaseListGroupChangedCallback.TypeGroup.SHARE
                },
                item = group
            )
            RxBus.post(GroupSelectedEvent(group = group, true, isHostGroup))
        }
    }

    private fun dismissCreateGroupBottomSheet() {
        // Flushing queued transactions first makes isAdded reflect a show() that is still pending,
        // so a sheet that was just shown is still dismissed.
        childFragmentManager.executePendingTransactions()
        if (createBottomSheet.isAdded && createBottomSheet.isHidden.not()) {
            createBottomSheet.dismiss()
        }
    }


    private fun dismissEnterCodeBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (enterCodeBottomSheet.isAdded && enterCodeBottomSheet.isHidden.not()) {
            enterCodeBottomSheet.dismiss()
        }
    }

    private fun setupViewBinding() {
        viewbinding?.apply {
            setLifecycleOwner(this@PrintShareSeeMoreFragment)
            fragment = this@PrintShareSeeMoreFragment
            rvGroup.run {
                // Prevents a second decoration from being stacked on top of the first when the
                // binding is set up again, which would double the spacing.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GroupItemDecoration(resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp))
                    )
                }
                adapter = this@PrintShareSeeMoreFragment.adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    private fun showSnackBarError(@StringRes title: Int) {
        viewbinding?.root?.snackPrintShareError(
            message = title, length = 0, iconRes = R.drawable.ic_warning_already_joined, iconTint = R.color.color_FF8744, background = R.drawable.bg_error, backgroundColor = R.color.color_464646
        )
    }

    private fun showSnackErrorAlreadyJoined(enterCodeError: EnterCodeError) {
        // Only these two errors close the code sheet and show a snackbar; any other error value is
        // ignored here.
        if (enterCodeError == EnterCodeError.ALREADY_JOINED || enterCodeError == EnterCodeError.IS_YOUR_GROUP) {
            dismissEnterCodeBottomSheet()
            showSnackBarError(
                title = if (enterCodeError == EnterCodeError.ALREADY_JOINED) R.string.alread_joined else R.string.share_group_can_not_join_your_group
            )
        }
    }

    private fun updateUI(uiStateState: HomePrintShareUiState) {
        // Example: true shows hostedGroups, while false or null shows sharedGroups.
        adapter.setData(if (isHostGroup.value == true) uiStateState.hostedGroups else uiStateState.sharedGroups)
    }

    override fun hideLoading() {
        // Recreate the maintained loading fragment if it is missing or being removed
        val loadingView = maintainFragmentList[LoadingView::class.java.simpleName]?.let { entry ->
            if (entry.fragment != null) {
                if (entry.fragment?.isRemoving == true) {
                    entry.fragment = entry.factory.invoke()
                }
            } else {
                entry.fragment = entry.factory.invoke()
            }
            entry.fragment as? LoadingView
        }
        if (loadingView != null) {
            childFragmentManager.executePendingTransactions()
            // Dismisses only a dialog that is attached and on screen, so a freshly recreated
            // instance is left alone.
            if (loadingView.isAdded && loadingView.isVisible) {
                loadingView.dismiss()
            }
        }
    }

    fun joinGroup(group: Group, callback: () -> Unit) {
        // The caller's callback runs for every result before any error is handled; a null error
        // shows no snackbar.
        viewModel.joinGroup(
            group,
            onResult = {
                callback.invoke()
                it?.let { showSnackErrorAlreadyJoined(it) }
            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, it observes the UI state and scrolls the list back to
        // the top.
        if (isHidden) return
        uiState.observe(viewLifecycleOwner, uiStateObserver)
        scrollLayoutMember()
    }

    companion object {
        private const val TAG = "PrintShareSeeMoreFragment"
    }

    fun showCreateGroupBottomSheet() {
        // The event is posted even when the sheet is already open and is not shown again.
        EventBus.post(CreateGroupSheetOpenedEvent())
        childFragmentManager.run {
            executePendingTransactions()
            // Showing only when the sheet is not added keeps the same instance from being added to
            // the manager twice.
            if (createBottomSheet.isAdded.not() && createBottomSheet.isVisible.not()) {
                createBottomSheet.show(this, "CreateGroupBottomSheet")
            }
        }
    }

    fun showEnterCodeBottomSheet() {
        EventBus.post(EnterCodeSheetOpenedEvent())
        childFragmentManager.run {
            executePendingTransactions()
            if (enterCodeBottomSheet.isAdded.not() && enterCodeBottomSheet.isVisible.not()) {
                enterCodeBottomSheet.show(this, "EnterCodeBottomSheet")
            }
        }
    }

    fun showErrorQrCode(enterCodeError: EnterCodeError) {
        showEnterCodeBottomSheet()
        enterCodeBottomSheet.showError(enterCodeError)
    }

    private fun onSubmitGroupCode(it: String) {
        // A null error is ignored. On success the sheet is closed and GroupJoinedEvent carries the
        // joined group to RxBus subscribers.
        viewModel.onEnterCode(it, PrintShareMemberJoinGroupAction.VIA_CODE, onError = {
            it?.let {
                enterCodeBottomSheet.showError(it)
            }
        }, { group ->
            dismissEnterCodeBottomSheet()
            RxBus.post(GroupJoinedEvent(group))
        })
    }

    private fun onContinueCreateGroup(groupName: String) {
        // Both outcomes close the name sheet; only failure also shows the create-failure snackbar.
        viewModel.onCreateGroupClicked(
            groupName = groupName, onGroupCreated = {
                dismissCreateGroupBottomSheet()
            }, onFailed = {
                dismissCreateGroupBottomSheet()
                showSnackBarError(R.string.create_group_fail)
            }
        )
    }

    fun showInstructionBottomSheet(isOnboarding: Boolean) {
        childFragmentManager.executePendingTransactions()
        // The onboarding flag is set only when the sheet is about to be shown, so a sheet that is
        // already open keeps its earlier mode.
        if (!onboardBottomSheet.isAdded && !onboardBottomSheet.isVisible) {
            onboardBottomSheet.setIsOnboarding(isOnboarding)
            onboardBottomSheet.show(childFragmentManager, "OnboardingPrintShareBottomSheet")
        }
    }

    /**
     * Runs as a coroutine in the fragment's lifecycleScope; if the binding is null, nothing is
     * scrolled.
     */
    private fun scrollLayoutMember() = lifecycleScope.launch {
        viewbinding?.apply {
            rvGroup.quickScrollToTop()
        }
    }


}
