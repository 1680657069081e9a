/*
 * Shows the user's hosted and shared print-share groups as two short preview lists and drives the
 * bottom sheets for creating a group, entering a join code and first-time onboarding. The injected
 * view model publishes a uiState whose two group lists feed the two adapters, and group taps are
 * reported to the view model and then posted as a GroupSelectedEvent on RxBus. Each bottom sheet
 * is built once, lazily, and reused. Every show or dismiss first flushes the child FragmentManager
 * so the isAdded check sees the latest commits. init hands the signed-in Google account to the
 * view model.
 */
package co.solvaza.printer.features.printshare.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.data.firebase.entity.Group
import co.solvaza.printer.databinding.FragmentPrintShareBinding
import co.solvaza.printer.domain.utils.FirebaseListGroupChangedCallback
import co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet
import co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import co.solvaza.printer.features.printshare.home.adapter.PrintShareGroupAdapter
import co.solvaza.printer.features.printshare.utils.EnterCodeError
import co.solvaza.printer.utils.snackPrintShareError
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import unnamed.CreateGroupSheetOpenedEvent
import unnamed.EnterCodeSheetOpenedEvent
import unnamed.EventBus
import unnamed.GroupJoinedEvent
import unnamed.GroupSelectedEvent
import unnamed.LoadingStateEvent
import unnamed.ShowAllGroupsEvent
import unnamed.KeyValueStore

class PrintShareFragment : BaseFragment<FragmentPrintShareBinding>(
    FragmentPrintShareBinding::class.java
) {
    /**
     * LazyThreadSafetyMode.NONE makes the lazy unsynchronized, so the first access should stay on
     * one thread.
     */
    override val viewModel: PrintShareViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Both lists use the same adapter class; only the click callback differs, and it tells which
     * list a tap came from.
     */
    private val hostGroupAdapter: PrintShareGroupAdapter by lazy {
        PrintShareGroupAdapter(this::onItemHostGroupClicked)
    }

    private val shareGroupAdapter: PrintShareGroupAdapter by lazy {
        PrintShareGroupAdapter(this::onItemSharedGroupClicked)
    }

    /**
     * Sheet instances are reused, so each show path checks isAdded first; showing a DialogFragment
     * instance that is already added throws IllegalStateException.
     */
    private val createBottomSheet: InputNameBottomSheet by lazy {
        InputNameBottomSheet(
            onButtonClicked = this@PrintShareFragment::onContinueCreateGroup,
            title = resources.getString(R.string.name_your_group)
        )
    }

    /**
     * The scan button only posts LoadingStateEvent(true) on RxBus; nothing else happens here.
     */
    private val enterCodeBottomSheet: EnterCodeBottomSheet by lazy {
        EnterCodeBottomSheet(
            onButtonSubmitClicked = this@PrintShareFragment::onSubmitGroupCode,
            onScanButtonClicked = {
                RxBus.post(LoadingStateEvent(true))
            }
        )
    }

    /**
     * Each choice opens the next sheet before dismissing the onboarding one.
     */
    private val onboardBottomSheet: OnboardingPrintShareBottomSheet by lazy {
        OnboardingPrintShareBottomSheet(
            onCreateGroup = {
                showCreateGroupBottomSheet()
                dismissOnboardingBottomSheet()
            },
            onEnterCode = {
                showEnterCodeBottomSheet()
                dismissOnboardingBottomSheet()
            }
        )
    }

    /**
     * Holds the PREF_FIRST_TIME_PRINT_SHARE flag that limits onboarding to one appearance.
     */
    private val pref: KeyValueStore by inject(mode = LazyThreadSafetyMode.NONE)

    fun init(googleAccount: GoogleSignInAccount) {
        viewModel.init(googleAccount)
    }

    /**
     * Runs when a fragment transaction shows or hides this fragment. The flag is written before
     * the sheet opens. For example, the first show sees false, stores true and opens onboarding in
     * first-time mode; every later show returns at the flag check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (isHidden) {
            return
        }

        if (pref.getBoolean("PREF_FIRST_TIME_PRINT_SHARE", false)) {
            return
        }

        pref.putBoolean("PREF_FIRST_TIME_PRINT_SHARE", true)

        showInstructionBottomSheet(true)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()

        setupObservers()
    }

    fun showCreateGroupBottomSheet() {
        // The event is posted even when the sheet is already open and is not shown again.
        EventBus.post(CreateGroupSheetOpenedEvent())

        val fm = childFragmentManager
        // Commits any queued show or dismiss now, so two quick taps cannot both see isAdded false
        // and add the same instance twice.
        fm.executePendingTransactions()
        if (!createBottomSheet.isAdded && !createBottomSheet.isVisible) {
            createBottomSheet.show(fm, "CreateGroupBottomSheet")
        }
    }

    private fun dismissCreateGroupBottomSheet() {
        val fm = childFragmentManager

        fm.executePendingTransactions()

        if (createBottomSheet.isAdded && !createBottomSheet.isHidden) {
            createBottomSheet.dismiss()
        }
    }

    fun showEnterCodeBottomSheet() {
        EventBus.post(EnterCodeSheetOpenedEvent())

        val fm = childFragmentManager
        fm.executePendingTransactions()
        if (!enterCodeBottomSheet.isAdded && !enterCodeBottomSheet.isVisible) {
            enterCodeBottomSheet.show(fm, "EnterCodeBottomSheet")
        }
    }

    private fun dismissEnterCodeBottomSheet() {
        val fm = childFragmentManager

        fm.executePendingTransactions()

        if (enterCodeBottomSheet.isAdded && !enterCodeBottomSheet.isHidden) {
            enterCodeBottomSheet.dismiss()
        }
    }

    /**
     * setIsOnboarding runs only when the sheet is about to open; a sheet already on screen keeps
     * its earlier mode.
     */
    fun showInstructionBottomSheet(isFirstTime: Boolean) {
        val fragmentManager = childFragmentManager

        fragmentManager.executePendingTransactions()
        if (!onboardBottomSheet.isAdded && !onboardBottomSheet.isVisible) {
            onboardBottomSheet.setIsOnboarding(isFirstTime)
            onboardBottomSheet.show(
                childFragmentManager,
                "OnboardingPrintShareBottomSheet"
            )
        }
    }

    private fun dismissOnboardingBottomSheet() {
        val fm = childFragmentManager

        fm.executePendingTransactions()

        if (onboardBottomSheet.isAdded && !onboardBottomSheet.isHidden) {
            onboardBottomSheet.dismiss()
        }
    }

    /**
     * Opens the code sheet, or leaves it open if it already is, and then passes the error to it.
     */
    fun showErrorQrCode(error: EnterCodeError) {
        showEnterCodeBottomSheet()
        enterCodeBottomSheet.showError(error)
    }

    override fun showLoading(message: String?, cancelCallback: (() -> Unit)?) {
        // Flushes pending sheet transactions so they complete before the base class shows the
        // loading view.
        childFragmentManager.executePendingTransactions()
        super.showLoading(message, cancelCallback)
    }

    override fun hideLoading() {
        // Looks up the loading view's cache entry by class simple name. If the cached fragment is
        // missing or being removed, a fresh one is made from the factory. That fresh instance is
        // not added, so nothing is dismissed. For example, a loading view that is already being
        // removed is left to finish, and nothing is dismissed twice.
        val fragmentKey = maintainFragmentList[LoadingView::class.java.simpleName]
        var loadingView: LoadingView? = null

        fragmentKey?.let { iFragmentKey ->
            if (iFragmentKey.fragment != null && iFragmentKey.fragment!!.isRemoving) {
                iFragmentKey.fragment = iFragmentKey.factory() as Fragment
            } else if (iFragmentKey.fragment == null) {
                iFragmentKey.fragment = iFragmentKey.factory() as Fragment
            }

            loadingView = iFragmentKey.fragment as? LoadingView
        }

        loadingView?.let { loading ->
            val fm = childFragmentManager

            fm.executePendingTransactions()

            if (loading.isAdded && loading.isVisible) {
                loadingView?.dismiss()
            }
        }
    }

    private fun setupViewBinding() {
        // Does nothing when the binding is null; otherwise it sets the data-binding variables the
        // layout reads.
        viewbinding?.apply {
            lifecycleOwner = this@PrintShareFragment
            fragment = this@PrintShareFragment
            vm = viewModel

            layoutHostGroupNotEmpty.rvHostGroup.apply {
                // The count check keeps a repeated call on the same RecyclerView from stacking
                // another 10sdp spacing decoration.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GroupItemDecoration(
                            verticalSpaceHeight = resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp)
                        )
                    )
                }
                adapter = hostGroupAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            layoutShareWithMeNotEmpty.rvSharedGroups.apply {
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GroupItemDecoration(
                            verticalSpaceHeight = resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp)
                        )
                    )
                }

                adapter = shareGroupAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, Observer { uiState ->
            updateUI(uiState)
        })
    }

    /**
     * Each state emission replaces both lists completely.
     */
    private fun updateUI(uiState: HomePrintShareUiState) {
        updateHostedGroupUI(uiState.hostedGroups)
        updateSharedGroupUI(uiState.sharedGroups)
    }

    private fun updateHostedGroupUI(hostedGroups: List<Group>) {
        // Only the first LIMIT_SHOW_GROUP entries are shown; with 5 hosted groups, the first 2
        // appear. The full list is reached through showAllHostGroup.
        hostGroupAdapter.setData(hostedGroups.take(LIMIT_SHOW_GROUP))
    }

    /**
     * Does nothing when the binding or its root is null.
     */
    private fun showSnackBarError(stringID: Int) {
        viewbinding?.root?.snackPrintShareError(
            iconRes = R.drawable.ic_warning_already_joined,
            iconTint = R.color.color_FF8744,
            background = R.drawable.bg_error,
            backgroundColor = R.color.color_464646,
            message = stringID,
            length = 0
        )
    }

    fun showAllHostGroup() {
        // The flag tells the listener which list to show in full: hosted when true, shared when
        // false.
        RxBus.post(ShowAllGroupsEvent(isShowHostGroup = true))
    }

    private fun updateSharedGroupUI(sharedGroups: List<Group>) {
        shareGroupAdapter.setData(sharedGroups.take(LIMIT_SHOW_GROUP))
    }

    fun showAllSharedGroup() {
        RxBus.post(ShowAllGroupsEvent(isShowHostGroup = false))
    }

    internal fun onItemHostGroupClicked(group: Group) {
        viewModel.onGroupClicked(
            type = FirebaseListGroupChangedCallback.TypeGroup.HOST,
            item = group
        )

        // Only hosted groups set isHost; shared groups post the event without it.
        RxBus.post(
            GroupSelectedEvent(
                group = group,
                isHost = true
            )
        )
    }

    private fun signOut() {
        // Builds a client with the default sign-in options on the current activity;
        // requireActivity throws if the fragment is detached.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        mGoogleSignInClient.signOut()
    }

    /**
     * Both outcomes close the create sheet; only failure also shows the create_group_fail
     * snackbar.
     */
    internal fun onContinueCreateGroup(name: String) {
        viewModel.onCreateGroupClicked(
            groupName = name,
            onGroupCreated = {
                dismissCreateGroupBottomSheet()
            },
            onFailed = {
                dismissCreateGroupBottomSheet()
                showSnackBarError(R.string.create_group_fail)
            }
        )
    }

    internal fun onItemSharedGroupClicked(group: Group) {
        viewModel.onGroupClicked(
            type = FirebaseListGroupChangedCallback.TypeGroup.SHARE,
            item = group
        )

        // isHost is left at its default here, which separates shared selections from hosted ones.
        RxBus.post(GroupSelectedEvent(group = group))
    }

    fun joinGroup(group: Group, callback: () -> Unit) {
        // The caller's callback runs first on every result; a snackbar may follow only when an
        // error is present.
        viewModel.joinGroup(
            group = group,
            onResult = fun(err: EnterCodeError?) {
                callback()
                err?.let { showSnackErrorAlreadyJoined(it) }
            }
        )
    }

    internal fun showSnackErrorAlreadyJoined(err: EnterCodeError) {
        // Only ALREADY_JOINED and IS_YOUR_GROUP reach the snackbar; any other error returns here
        // with no feedback.
        if (err != EnterCodeError.ALREADY_JOINED && err != EnterCodeError.IS_YOUR_GROUP) {
            return
        }

        // The code sheet is closed first so the snackbar is not hidden behind it.
        dismissEnterCodeBottomSheet()

        showSnackBarError(
            stringID = if (err == EnterCodeError.ALREADY_JOINED) R.string.alread_joined else R.string.share_group_can_not_join_your_group
        )
    }

    internal fun onSubmitGroupCode(code: String) {
        // VIA_CODE marks this join as coming from a typed code.
        viewModel.onEnterCode(
            code = code,
            joinGroupAction = PrintShareMemberJoinGroupAction.VIA_CODE,
            onError = fun(err: EnterCodeError?) {
                // A null error does nothing. A non-null error is shown on the sheet, which stays
                // open so the user can retry; the return leaves only this anonymous function.
                err?.let {
                    enterCodeBottomSheet.showError(it)
                    return
                }
            },
            onSuccess = {
                dismissEnterCodeBottomSheet()
                RxBus.post(GroupJoinedEvent(it))
            }
        )
    }

    companion object {
        /**
         * Caps both preview lists at two groups.
         */
        const val LIMIT_SHOW_GROUP = 2
        private const val TAG = "PrintShareFragment"
    }
}
