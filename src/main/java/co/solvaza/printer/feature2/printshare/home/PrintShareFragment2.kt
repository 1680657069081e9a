/*
 * Shows the user's hosted groups and the groups shared with them, two of each, and offers bottom
 * sheets to create a group, join one by code, or read the onboarding. setupView runs in a fixed
 * order: it first consumes results that other destinations left in saved state, then shows the
 * onboarding once, binds the lists and toolbar, and finally observes the view model's uiState and
 * starts it with the signed-in Google account. Each bottom sheet is a single lazy instance shared
 * by its show and dismiss helpers. Those helpers flush pending child transactions first, so a show
 * that is still queued already counts as added.
 */
package co.solvaza.printer.feature2.printshare.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.managers.EventManager
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.FragmentPrintShare2Binding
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
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.utils.snackPrintShareError
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.intuit.sdp.R as SdpR
import org.koin.android.ext.android.inject
import unnamed.CreateGroupSheetOpenedEvent
import unnamed.EnterCodeSheetOpenedEvent
import unnamed.GroupSelectedEvent
import unnamed.PrefStore

class PrintShareFragment2 : BaseFragment<FragmentPrintShare2Binding>(FragmentPrintShare2Binding::class.java) {
    /**
     * Injected by Koin and also handed to the layout as the vm binding variable.
     */
    override val viewModel: PrintShareViewModel by inject()
    /**
     * The two adapters differ only in their click handler, which decides whether the group opens
     * as hosted or shared.
     */
    private val hostGroupAdapter: PrintShareGroupAdapter by lazy {
        PrintShareGroupAdapter(::onItemHostGroupClicked)
    }
    private val shareGroupAdapter: PrintShareGroupAdapter by lazy {
        PrintShareGroupAdapter(::onItemSharedGroupClicked)
    }

    private val createBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(::onContinueCreateGroup, resources.getString(R.string.name_your_group))
    }
    /**
     * The second lambda opens the QR scanner, whose outcome comes back through the saved-state
     * keys read in validateFragmentResult.
     */
    private val enterCodeBottomSheet: EnterCodeBottomSheet by lazy {
        EnterCodeBottomSheet(::onSubmitGroupCode) {
            safeNavigate(R.id.action_printShareFragment_to_scanQrCodeFragment)
        }
    }
    /**
     * Each onboarding choice opens the next sheet before the onboarding sheet is dismissed.
     */
    private val onboardBottomSheet: OnboardingPrintShareBottomSheet by lazy {
        OnboardingPrintShareBottomSheet({
            showCreateGroupBottomSheet()
            dismissOnboardingBottomSheet()
        }, {
            showEnterCodeBottomSheet()
            dismissOnboardingBottomSheet()
        })
    }

    private val pref: PrefStore by inject()

    /**
     * Flushing pending transactions first makes isAdded reflect a show that was queued but not yet
     * committed, so such a sheet is still dismissed.
     */
    private fun dismissCreateGroupBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (createBottomSheet.isAdded && !createBottomSheet.isHidden)
            createBottomSheet.dismiss()
    }

    private fun dismissEnterCodeBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (enterCodeBottomSheet.isAdded && !enterCodeBottomSheet.isHidden)
            enterCodeBottomSheet.dismiss()
    }

    private fun dismissOnboardingBottomSheet() {
        childFragmentManager.executePendingTransactions()
        if (onboardBottomSheet.isAdded && !onboardBottomSheet.isHidden)
            onboardBottomSheet.dismiss()
    }

    /**
     * The view model is told the group type before navigating, and the detail screen receives a
     * GroupSelectedEvent serialized with Gson under GROUP_DETAIL_DATA.
     */
    private fun onItemHostGroupClicked(group: Group) {
        viewModel.onGroupClicked(FirebaseListGroupChangedCallback.TypeGroup.HOST, group)
        val event = GroupSelectedEvent(group = group, isHostGroup = true)
        safeNavigate(
            R.id.action_printShareFragment_to_groupDetailFragment,
            bundleOf("GROUP_DETAIL_DATA" to Gson().toJson(event))
        )
    }

    /**
     * Unlike the host handler, this leaves isHostGroup at its default in the event.
     */
    private fun onItemSharedGroupClicked(group: Group) {
        viewModel.onGroupClicked(FirebaseListGroupChangedCallback.TypeGroup.SHARE, group)
        val event = GroupSelectedEvent(group = group)
        safeNavigate(
            R.id.action_printShareFragment_to_groupDetailFragment,
            bundleOf("GROUP_DETAIL_DATA" to Gson().toJson(event))
        )
    }

    /**
     * A null error leaves the sheet untouched. On success, the sheet closes and the granted-group
     * screen gets the Group JSON itself rather than a GroupSelectedEvent.
     */
    private fun onSubmitGroupCode(code: String) {
        viewModel.onEnterCode(
            code = code,
            action = PrintShareMemberJoinGroupAction.VIA_CODE,
            onError = { error ->
                if (error != null) {
                    enterCodeBottomSheet.showError(error)
                }
            },
            onSuccess = { group: Group ->
                dismissEnterCodeBottomSheet()
                safeNavigate(
                    R.id.action_printShareFragment_to_grantedGroupFragment,
                    bundleOf("GROUP_DETAIL_DATA" to Gson().toJson(group))
                )
            })
    }

    /**
     * Does nothing to the lists while the binding is null, though the toolbar is still set up.
     */
    private fun setupViewBinding() {
        viewbinding?.run {
            this.lifecycleOwner = this@PrintShareFragment2
            this.fragment = this@PrintShareFragment2
            this.vm = viewModel
            val rvHostGroup = this.layoutHostGroupNotEmpty.rvHostGroup
            // Skips adding the spacing decoration when one is already present, so running this
            // again on the same list does not double the gaps.
            if (rvHostGroup.itemDecorationCount == 0) {
                rvHostGroup.addItemDecoration(
                    GroupItemDecoration(
                        rvHostGroup.resources.getDimensionPixelOffset(
                            SdpR.dimen._10sdp
                        )
                    )
                )
            }
            // The adapters live on the fragment rather than the view, so a recreated list is
            // reattached to an adapter that still holds the last data.
            rvHostGroup.adapter = hostGroupAdapter
            rvHostGroup.layoutManager =
                LinearLayoutManager(rvHostGroup.context, LinearLayoutManager.VERTICAL, false)


            val rvSharedGroups = this.layoutShareWithMeNotEmpty.rvSharedGroups
            if (rvSharedGroups.itemDecorationCount == 0) {
                rvSharedGroups.addItemDecoration(
                    GroupItemDecoration(
                        rvSharedGroups.resources.getDimensionPixelOffset(
                            SdpR.dimen._10sdp
                        )
                    )
                )
            }
            rvSharedGroups.adapter = shareGroupAdapter
            rvSharedGroups.layoutManager =
                LinearLayoutManager(rvSharedGroups.context, LinearLayoutManager.VERTICAL, false)
        }

        // The question icon reopens the onboarding with isFirstTime false, so it is not shown as
        // the first-run version.
        setupToolbar(
            toolbarTitle = getString(R.string.print_share),
            rightIconDrawableRes = R.drawable.ic_question_print_share,
            rightIconAction = { showInstructionBottomSheet(false) },
            leftIconDrawableRes = R.drawable.ic_left_arrow,
            leftIconAction = { safeNavigateUp() }
        )
    }

    private fun showInstructionBottomSheet(isFirstTime: Boolean) {
        childFragmentManager.executePendingTransactions()
        // Shows the sheet only when it is neither added nor visible after flushing, which prevents
        // a second show of the same instance.
        if (!onboardBottomSheet.isAdded && !onboardBottomSheet.isVisible) {
            onboardBottomSheet.setIsOnboarding(isFirstTime)
            onboardBottomSheet.show(childFragmentManager, "OnboardingPrintShareBottomSheet")
        }
    }

    private fun showSnackBarError(stringResId: Int) {
        viewbinding?.root?.let {
            it.snackPrintShareError(
                msg = stringResId,
                duration = 0,
                iconDrawableRes = R.drawable.ic_warning_already_joined,
                backgroundDrawableRes = R.drawable.bg_error,
                backgroundColorRes = R.color.color_FF8744,
                textColorRes = R.color.color_464646
            )
        }
    }

    /**
     * Handles only ALREADY_JOINED and IS_YOUR_GROUP and ignores every other error. It closes the
     * code sheet before showing the matching snackbar text.
     */
    private fun showSnackErrorAlreadyJoined(it: EnterCodeError?) {
        if (it == EnterCodeError.ALREADY_JOINED || it == EnterCodeError.IS_YOUR_GROUP) {
            dismissEnterCodeBottomSheet()
            val stringResId = if (it == EnterCodeError.ALREADY_JOINED) {
                R.string.alread_joined
            } else {
                R.string.share_group_can_not_join_your_group
            }
            showSnackBarError(stringResId)
        }
    }

    private fun signOut() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val mGoogleSignInClient: GoogleSignInClient =
            GoogleSignIn.getClient(
                requireActivity(),
                gso
            )

        mGoogleSignInClient.signOut()
    }

    /**
     * While loading, the adapters keep their previous lists. The lists are refreshed only on a
     * non-loading state.
     */
    private fun updateUI(state: HomePrintShareUiState) {
        if (state.isLoading) {
            showLoading()
        } else {
            hideLoading()
            updateHostedGroupUI(state.hostedGroups)
            updateSharedGroupUI(state.sharedGroups)
        }
    }

    private fun validateFirstTime() {
        // Only a stored true counts as already seen; false or a missing value falls through.
        if (pref.getBoolean("PREF_FIRST_TIME_PRINT_SHARE", false) == true) {
            return
        }
        // The flag is written before the sheet is shown, so the onboarding is attempted only on
        // the first visit.
        pref.putBoolean("PREF_FIRST_TIME_PRINT_SHARE", true)
        showInstructionBottomSheet(true)
    }

    private fun validateFragmentResult() {
        // The stored join result is a Group in JSON form. The key is removed only after parsing
        // and the join call succeed.
        getSavedStateValue<String>("JOIN_GROUP_ACCESS_RESULT")?.let { itString ->
            try {
                val group = Gson().fromJson(itString, Group::class.java)
                joinGroup(group)
                removeSavedStateValue<Int>("JOIN_GROUP_ACCESS_RESULT")
            } catch (e: Exception) {
                "validateFragmentResult: Error ${e.message}"
            }
        }

        // The scanner's error reopens the code sheet with that error. The key is cleared so a
        // later setupView does not show it again.
        getSavedStateValue<EnterCodeError>("SCAN_QR_CODE_RESULT_ERROR")?.let {
            showErrorQrCode(it)
            removeSavedStateValue<EnterCodeError>("SCAN_QR_CODE_RESULT_ERROR")
        }
        getSavedStateValue<String>("SCAN_QR_CODE_RESULT_GROUP")?.let {
            // The key is removed before navigating, and the scanned string is forwarded as
            // GROUP_DETAIL_DATA without parsing.
            removeSavedStateValue<String>("SCAN_QR_CODE_RESULT_GROUP")
            safeNavigate(
                R.id.action_printShareFragment_to_grantedGroupFragment,
                bundleOf("GROUP_DETAIL_DATA" to it)
            )
        }
    }

    /**
     * Looks up the cached loading view by its class simple name in maintainFragmentList, then
     * dismisses it only if it is added and visible once pending transactions are flushed.
     */
    override fun hideLoading() {
        val entry = maintainFragmentList[LoadingView::class.java.simpleName]
        var loadingView: LoadingView? = null
        if (entry != null) {
            // Recreate the cached loading view when it is missing or being removed
            if (entry.fragment != null) {
                if (entry.fragment?.isRemoving == true) {
                    entry.fragment = entry.creator()
                }
            } else {
                entry.fragment = entry.creator()
            }
            loadingView = entry.fragment as? LoadingView
        }
        loadingView?.let {
            childFragmentManager.executePendingTransactions()
            if (it.isAdded && it.isVisible) { it.dismiss() }
        }
    }

    /**
     * The view model is started only when there is a context and a last signed-in Google account;
     * otherwise nothing is loaded here.
     */
    fun init() {
        context?.let {
            GoogleSignIn.getLastSignedInAccount(it)?.let { account ->
                viewModel.init(account)
            }
        }
    }

    /**
     * Saved-state results are read before the lists are bound, and the observer is attached before
     * init, so the first state emitted after init reaches updateUI.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        validateFragmentResult()
        validateFirstTime()
        setupViewBinding()
        setupObservers()
        init()
    }

    fun showCreateGroupBottomSheet() {
        // The event is posted on every call, even when the sheet is already showing and show is
        // skipped.
        EventManager.post(CreateGroupSheetOpenedEvent())
        childFragmentManager.executePendingTransactions()
        if (!createBottomSheet.isAdded && !createBottomSheet.isVisible) {
            createBottomSheet.show(childFragmentManager, "CreateGroupBottomSheet")
        }
    }

    fun showEnterCodeBottomSheet() {
        EventManager.post(EnterCodeSheetOpenedEvent())
        childFragmentManager.executePendingTransactions()
        if (!enterCodeBottomSheet.isAdded && !enterCodeBottomSheet.isVisible) {
            enterCodeBottomSheet.show(childFragmentManager, "EnterCodeBottomSheet")
        }
    }

    fun showErrorQrCode(error: EnterCodeError) {
        // Opens the sheet if needed, then applies the error to that same lazy instance.
        showEnterCodeBottomSheet()
        enterCodeBottomSheet.showError(error)
    }

    override fun showLoading(message: String?, onClick: (() -> Unit)?) {
        // Flushes child transactions so the base loading logic sees the current set of child
        // fragments.
        childFragmentManager.executePendingTransactions()
        super.showLoading(message, onClick)
    }

    private fun joinGroup(group: Group, callback: (() -> Unit)? = null) {
        // The optional callback runs before error handling. Only a non-null error reaches the
        // already-joined check.
        viewModel.joinGroup(group) {
            callback?.invoke()
            if (it != null) {
                showSnackErrorAlreadyJoined(it)
            }
        }
    }

    private fun onContinueCreateGroup(name: String) {
        // Both outcomes close the create sheet, and a failure also shows the create_group_fail
        // snackbar.
        viewModel.onCreateGroupClicked(
            groupName = name,
            onSuccess = ::dismissCreateGroupBottomSheet,
            onError = {
                dismissCreateGroupBottomSheet()
                showSnackBarError(R.string.create_group_fail)
            }
        )
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties the observer to the current view, and setupView
        // re-registers it when the view is recreated.
        this.viewModel.uiState.observe(viewLifecycleOwner) {
            this.updateUI(it)
        }
    }

    private fun updateHostedGroupUI(hostedGroups: List<Group>) {
        // Keeps at most LIMIT_SHOW_GROUP entries; for example, five hosted groups show only the
        // first two. The full list is on the see-more screen.
        hostGroupAdapter.setData(hostedGroups.take(LIMIT_SHOW_GROUP))
    }

    private fun updateSharedGroupUI(sharedGroups: List<Group>) {
        shareGroupAdapter.setData(sharedGroups.take(LIMIT_SHOW_GROUP))
    }

    /**
     * IS_HOST_GROUP tells the see-more screen which of the two lists to show; showAllSharedGroup
     * passes false.
     */
    fun showAllHostGroup() {
        safeNavigate(
            R.id.action_printShareFragment_to_seeMoreFragment,
            bundleOf("IS_HOST_GROUP" to true)
        )
    }

    fun showAllSharedGroup() {
        safeNavigate(
            R.id.action_printShareFragment_to_seeMoreFragment,
            bundleOf("IS_HOST_GROUP" to false)
        )
    }

    companion object {
        /**
         * Caps both preview lists on this screen.
         */
        const val LIMIT_SHOW_GROUP = 2
        private const val TAG = "PrintShareFragment"
    }
}
