/*
 * Shows a group's print-share requests in a list and lets the user filter, delete, deny or print
 * them, writing the print outcome back onto the request. setupView binds the layout and then
 * registers observers; any change to uiState or requestFilter reruns updateUi, which pushes
 * viewModel.filterList into the adapter. reload must be called with a GroupSelectedEvent to point
 * the adapter and view model at a group and register the request listener, which onDestroy removes
 * again. Printing passes a daily-limit check, then acceptRequest, then either a print preview or
 * openFile, whose job label is later matched against the system PrintManager's jobs to mark the
 * request DONE.
 */
package co.solvaza.printer.feature2.printshare.groupdetail.requests

import android.content.Context
import android.os.Bundle
import android.print.PrintJobInfo
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.log
import co.solvaza.library.managers.AnalyticsManager
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.base_lib.management.PrintShareHostPrintRequestOption
import co.solvaza.printer.data.firebase.entity.Request
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.databinding.FragmentGroupRequests2Binding
import co.solvaza.printer.databinding.LottieAnimDialogBinding
import co.solvaza.printer.extension.openFile
import co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel
import co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import co.solvaza.printer.features.printshare.utils.PrintShareDialog
import co.solvaza.printer.features.printshare.utils.scrollToTop
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.Utils
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager
import co.solvaza.printer.utils.snackPrintShareError
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.GroupSelectedEvent
import unnamed.NicknameChangedEvent
import unnamed.PrintMimeTypes
import unnamed.PrintShareHostEvent

/**
 * Implements the adapter's RequestActionListener, so row taps arrive in onDeleteClicked, onDeny,
 * onItemClicked and onPrint below.
 */
class GroupRequestsFragment2 :
    BaseFragment<FragmentGroupRequests2Binding>(FragmentGroupRequests2Binding::class.java),
    PrintShareRequestAdapter.RequestActionListener {

    private val billingClientManager by inject<BillingClientManager>()
    private val limitationWithDayManager by inject<LimitationWithDayManager>()

    override val viewModel: GroupRequestViewModel by inject()

    /**
     * Created once per fragment instance; the observer scrolls the list to the top on every
     * insertion, so newly arrived requests appear at the visible edge.
     */
    private val requestAdapter: PrintShareRequestAdapter by lazy {
        PrintShareRequestAdapter(this@GroupRequestsFragment2).apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    scrollLayoutRequest()
                }
            })
        }
    }

    private val dialog: PrintShareDialog by lazy { PrintShareDialog() }

    /**
     * Built lazily from a Lottie layout and made non-cancelable, so it stays up until print()
     * dismisses it on success or on failure; the window is stretched to full width.
     */
    private val convertingAnimationDialog: MaterialDialog by lazy {
        val baseDialogViewBinding = LottieAnimDialogBinding.inflate(layoutInflater)
        val convertingDialog = MaterialDialog.Builder(requireContext())
            .customView(baseDialogViewBinding.root, false)
            .build()
        convertingDialog.apply {
            setCancelable(false)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Posted to the root view so the scroll runs after pending layout passes; onFilterClicked
     * passes FOCUS_RIGHT or FOCUS_LEFT.
     */
    private fun scrollLayoutChip(focus: Int) {
        viewbinding?.apply {
            root.post(Runnable {
                scrollLayoutChip.fullScroll(focus)
            })
        }
    }

    private fun setupObserver() {

        viewModel.uiState.observe(viewLifecycleOwner) {
            updateUi()
        }

        viewModel.requestFilter.observe(viewLifecycleOwner) {
            updateUi()
        }

        // One CompositeDisposable per viewUUID; an existing container is reused, and each call
        // adds its subscription to it.
        if (RxBus.tracking[this.viewUUID] == null) {
            RxBus.tracking[this.viewUUID] = CompositeDisposable()
        }
        ("Rxbus, New event listener: " + this.viewUUID).log()
        val disposable = RxBus.tracking[this.viewUUID]
        if (disposable != null) {
            // Nickname events are observed on the main thread, so viewModel.updateNickname is
            // always called on the main thread.
            disposable.add(
                RxBus.publisher.ofType(NicknameChangedEvent::class.java).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe { user ->
                    viewModel.updateNickname(user.userId, user.nickname)
                }
            )
        }

    }

    private fun setupViewBinding() {
        viewbinding?.apply {
            lifecycleOwner = this@GroupRequestsFragment2
            vm = viewModel
            fm = this@GroupRequestsFragment2
            rvRequests.apply {
                // Only adds the spacing decoration when none exists, so recreating the view does
                // not stack decorations and widen the gaps.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GroupItemDecoration(
                            resources.getDimensionPixelOffset(
                                com.intuit.sdp.R.dimen._10sdp
                            )
                        )
                    )
                }
                adapter = requestAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun showConvertingAnimDialog() {
        childFragmentManager.executePendingTransactions()
        // The isShowing guard keeps a second doOnStart from showing the dialog twice.
        if (convertingAnimationDialog.isShowing) {
            return
        }
        convertingAnimationDialog.show()
    }

    /**
     * Runs in the fragment's lifecycleScope and does nothing when the view binding is already
     * null.
     */
    internal fun scrollLayoutRequest() = lifecycleScope.launch {
        viewbinding?.rvRequests?.apply {
            scrollToTop()
        }
    }

    private fun showError(message: String) {
        viewbinding?.apply {
            root?.snackPrintShareError(
                message = message,
                icon = R.drawable.ic_warning,
                iconTint = co.solvaza.printer.base_lib.R.color.color_white,
                backgroundColorRes = R.drawable.bg_error,
                textColorRes = R.color.color_FF6565,
                duration = 0
            )
        }
    }

    private fun updateUi() {
        val filteredList = viewModel.filterList
        requestAdapter.setData(data = filteredList)
        // The empty state appears only for a host with an empty filtered list; for a non-host, or
        // while isHostGroup is still null, it stays hidden.
        viewbinding?.layoutNoItem?.root?.isVisible =
            filteredList.isEmpty() && viewModel.isHostGroup.value == true
    }

    override fun onDeleteClicked(item: Request) {
        // Flushing pending transactions first makes isAdded reflect a show() that is still queued,
        // so a quick double tap cannot add the dialog twice.
        childFragmentManager.executePendingTransactions()
        if (!dialog.isAdded && !dialog.isVisible) {
            val resources = resources
            dialog.apply {
                setMessage(resources.getString(R.string.delete_this_request_description))
                setPositiveButton(resources.getString(R.string.delete))
                setNegativeButton(resources.getString(R.string.action_cancel))
                setTitle(resources.getString(R.string.delete_this_request))
                // Deleting and notifying happen only on the positive button; cancelling leaves the
                // request untouched.
                setOnPositiveButtonCallback {
                    viewModel.deleteRequest(item)
                    viewModel.sendNotificationAfterDeleteRequest(item)
                }
                show(this@GroupRequestsFragment2.childFragmentManager, "PrintShareDialog")
            }
        }
    }

    /**
     * Records the analytics event, marks the request denied, then notifies the request's creator
     * with DENIED.
     */
    override fun onDeny(item: Request) {
        AnalyticsManager.track(
            PrintShareHostEvent(
                type = PrintShareHostPrintRequestOption.DENY
            )
        )
        viewModel.denyRequest(item)
        viewModel.sendNotificationUpdateStatus(item.info.createdBy, RequestStatus.DENIED)
    }

    /**
     * Tied to the fragment's onDestroy rather than the view's, matching the registration made in
     * reload.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unregisterRequestChanged()
    }

    fun onFilterClicked(filter: RequestStatus) {
        viewModel.requestFilter.apply {
            // Reselecting the current chip returns early, so the LiveData is not set again and
            // updateUi does not rerun.
            if (value == filter) {
                return@onFilterClicked
            }
            value = filter
            // ERROR sits at the right end of the chip row and ALL at the left; any other filter
            // leaves the scroll position as it is.
            if (filter == RequestStatus.ERROR) {
                scrollLayoutChip(View.FOCUS_RIGHT)
            } else if (filter == RequestStatus.ALL) {
                scrollLayoutChip(View.FOCUS_LEFT)
            }
        }
    }

    override fun onItemClicked(item: Request) {
        // Only an explicit false blocks the click; a null isHostGroup still lets it through to
        // onPrint.
        if (viewModel.isHostGroup.value == false) return
        onPrint(item)
    }

    override fun onPrint(item: Request) {
        AnalyticsManager.track(PrintShareHostEvent(type = PrintShareHostPrintRequestOption.PRINT))
        val actualTask: () -> Unit = {
            print(item)
        }
        // The limitation manager picks one of the three callbacks; the first two always print,
        // while the third prints only when a print preview is possible and otherwise opens the
        // direct store with source "limit".
        limitationWithDayManager.checkAndInvokeWithPurchaseStatus(
            LimitationWithDayManager.KeyLimitationWithDay.PREMIUM_PRINT_SHARE,
            billingClientManager,
            actualTask,
            actualTask,
            if (Utils.canShowPrintPreview()) actualTask else {
                {
                    DirectStoreUtils.start(
                        context = context,
                        showToolTip = false,
                        inAppReview = false,
                        source = "limit",
                        isSale = true,
                        screenType = ScreenType.PRINT_SHARE
                    )
                }
            }
        )
    }

    /**
     * The order matters: the adapter gets the group, the view model is reset, and the old listener
     * is removed before registering, so only one request listener stays active.
     */
    fun reload(groupDetail: GroupSelectedEvent) {
        this.viewModel.apply {
            requestAdapter.setHostGroup(groupDetail.group)
            reset(groupDetail)
            unregisterRequestChanged()
            registerRequestChanged()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()
        setupObserver()
    }

    private fun print(item: Request) {
        // doOnStart shows the converting dialog; onSuccess receives a nullable result, and a null
        // result opens nothing but still dismisses the dialog.
        viewModel.acceptRequest(
            request = item,
            onSuccess = {
                it?.run {
                    // The preview path never calls onReceivedResultPrint, so a request printed
                    // through preview is not marked DONE here.
                    if (Utils.canShowPrintPreview()) {
                        context?.let { context ->
                            PrintUtils.startPrintPreview(
                                context, uri.toString(), printFrom = PrintFrom.DRIVE
                            )
                        }
                    } else {
                        (requireActivity() as AppCompatActivity).openFile(
                            uri, PrintMimeTypes.supportedTypes().contains(mimeType)
                        ) { label: String ->
                            onReceivedResultPrint(item, label)
                        }
                    }
                }
                convertingAnimationDialog.dismiss()
            }, doOnStart = { showConvertingAnimDialog() }, doOnFailure = {
                convertingAnimationDialog.dismiss()
                viewModel.updateRequest(item, RequestStatus.ERROR, it)
                viewModel.sendNotificationUpdateStatus(
                    item.info.createdBy,
                    RequestStatus.ERROR
                )
                showError(it)
            })
    }

    /**
     * Waits 300 ms before reading printManager.printJobs; a job that is not listed by then is
     * missed and the request's status is left unchanged.
     */
    internal fun onReceivedResultPrint(request: Request, label: String) = lifecycleScope.launch(Dispatchers.Main) {
        delay(300)
        val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Takes the first job whose label equals the one returned by openFile, so with two jobs
        // labelled alike only the earlier one in the list decides the outcome.
        val printJob = printManager.printJobs.firstOrNull { it.info.label == label }
        printJob?.let {
            // A job that is neither canceled nor failed, even one still queued, is recorded as
            // DONE and reported to the request's creator.
            if (printJob.info.state != PrintJobInfo.STATE_CANCELED && printJob.info.state != PrintJobInfo.STATE_FAILED) {
                //Print done
                viewModel.updateRequest(request, RequestStatus.DONE)
                // The creator is notified only after the status update is issued, and never for
                // canceled or failed jobs.
                viewModel.sendNotificationUpdateStatus(request.info.createdBy, RequestStatus.DONE)
            }
        }
    }
}
