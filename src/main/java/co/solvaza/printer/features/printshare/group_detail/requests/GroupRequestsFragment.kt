/*
 * Shows a group's print-share requests in a list and lets a host print, deny or delete each one,
 * with every outcome written back through the view model and the request's creator notified. The
 * view model's uiState and requestFilter LiveData both trigger updateUi, which pushes the filtered
 * list into the adapter. Printing runs through acceptRequest callbacks: a loading dialog while
 * converting, then either a print preview or the system print flow. reload must be called with a
 * group event to reset the view model and register its request listener, which onDestroy removes.
 * Nickname changes arrive over RxBus.
 */
package co.solvaza.printer.features.printshare.group_detail.requests

import android.content.Context
import android.os.Bundle
import android.print.PrintJobInfo
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.base_lib.management.PrintShareHostPrintRequestOption
import co.solvaza.printer.data.firebase.entity.Request
import co.solvaza.printer.data.firebase.entity.RequestStatus
import co.solvaza.printer.databinding.FragmentGroupRequestsBinding
import co.solvaza.printer.databinding.LottieAnimDialogBinding
import co.solvaza.printer.extension.printDocument
import co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter
import co.solvaza.printer.features.printshare.home.adapter.GroupItemDecoration
import co.solvaza.printer.features.printshare.utils.PrintShareDialog
import co.solvaza.printer.features.printshare.utils.quickScrollToTop
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.Utils
import co.solvaza.printer.utils.snackPrintShareError
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.EventBus
import unnamed.GroupSelectedEvent
import unnamed.MimeTypeUtils
import unnamed.NicknameUpdatedEvent
import unnamed.PrintShareHostPrintRequestEvent
import unnamed.logDebug

/**
 * Receives the adapter's row actions (print, deny, delete, item click) and turns them into view
 * model calls.
 */
class GroupRequestsFragment :
    BaseFragment<FragmentGroupRequestsBinding>(FragmentGroupRequestsBinding::class.java),
    PrintShareRequestAdapter.RequestActionListener {
    private val billingClientManager: BillingClientManager by inject()

    private val limitationWithDayManager: LimitationWithDayManager by inject()

    override val viewModel: GroupRequestViewModel by inject()

    /**
     * Built once per fragment instance, so the data observer is registered only once even when the
     * view is recreated.
     */
    private val requestAdapter by lazy {
        PrintShareRequestAdapter(this).apply {
            registerAdapterDataObserver(RequestAdapterDataObserver(this@GroupRequestsFragment))
        }
    }

    /**
     * One dialog instance is reused for every delete confirmation; onDeleteClicked checks isAdded
     * before showing it again.
     */
    private val dialog by lazy {
        PrintShareDialog()
    }

    /**
     * Built on first use with requireContext, so the first access must happen while the fragment
     * is attached; it is non-cancelable and fills the width.
     */
    private val convertingAnimationDialog: MaterialDialog by lazy {
        val animationBinding = LottieAnimDialogBinding.inflate(layoutInflater)
        val dialog = MaterialDialog.Builder(requireContext())
            .customView(animationBinding.root, false)
            .build()
        dialog.setCancelable(false)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog
    }

    /**
     * position is a View.FOCUS_* direction for fullScroll; posting to root defers the scroll until
     * after the pending layout pass.
     */
    private fun scrollLayoutChip(position: Int) {
        viewbinding?.apply {
            root.post {
                scrollLayoutChip.fullScroll(position)
            }
        }
    }

    private fun setupObserver() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            updateUi()
        }
        viewModel.requestFilter.observe(viewLifecycleOwner) {
            updateUi()
        }

        // One CompositeDisposable per viewUUID is created only when absent, so later calls add to
        // the same container.
        val key = viewUUID
        if (RxBus.tracking[key] == null) {
            RxBus.tracking[key] = CompositeDisposable()
        }
        "Rxbus, New event listener: $key".logDebug()
        val subcription = (RxBus.tracking[key])
        // Nickname updates are observed on the main thread before being forwarded to the view
        // model.
        subcription?.add(
            RxBus.publisher
                .ofType(NicknameUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    viewModel.updateNickname(event.userId, event.nickname)
                }
        )
    }

    private fun setupViewBinding() {
        viewbinding?.apply {
            this.lifecycleOwner = this@GroupRequestsFragment
            vm = viewModel
            fm = this@GroupRequestsFragment
            rvRequests.apply {
                // Guard keeps the 10sdp spacing decoration from being stacked again when the view
                // is rebuilt.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GroupItemDecoration(
                            resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._10sdp)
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
        // The isShowing check stops a second show() call on a dialog that is already visible.
        if (convertingAnimationDialog.isShowing) return
        convertingAnimationDialog.show()
    }

    private fun showError(error: String) {
        viewbinding?.root?.snackPrintShareError(
            length = 0,
            iconRes = R.drawable.ic_warning,
            textColor = co.solvaza.printer.base_lib.R.color.color_white,
            background = R.drawable.bg_error,
            iconTint = R.color.color_FF6565,
            messageContent = error
        )
    }

    /**
     * Waits 300 ms on the IO dispatcher, then takes the first system print job whose label
     * matches. If no job matches, nothing changes. Otherwise any state but canceled or failed, for
     * example STATE_COMPLETED or STATE_QUEUED, marks the request DONE and notifies its creator.
     */
    fun onReceivedResultPrint(request: Request, label: String) = lifecycleScope.launch(Dispatchers.IO) {
        delay(300L)
        val printJob = (requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager)
            .let { printManager ->
                printManager.printJobs.firstOrNull { it.info.label == label }
            }
        printJob?.let {
            // A canceled or failed print job leaves the request untouched
            if (it.info.state == PrintJobInfo.STATE_CANCELED || it.info.state == PrintJobInfo.STATE_FAILED) return@let
            viewModel.updateRequest(request, RequestStatus.DONE)
            viewModel.sendNotificationUpdateStatus(
                deviceId = request.info.createdBy,
                status = RequestStatus.DONE
            )
        }
    }

    /**
     * acceptRequest gets three callbacks in this order: one receiving a nullable file result, one
     * that shows the converting dialog, and one receiving an error message.
     */
    private fun print(request: Request) {
        viewModel.acceptRequest(
            request,
            {
                // A null result skips printing, but the converting dialog is still dismissed
                // below.
                it?.apply {
                    // The preview path opens the uri as PrintFrom.DRIVE. Otherwise printDocument
                    // gets the uri, whether the mime type is in the supported list, and a fallback
                    // callback tied to this fragment and request.
                    if (Utils.canShowPrintPreview()){
                        context?.let { ctx ->
                            PrintUtils.startPrintPreview(ctx, this.uri.toString(), printFrom = PrintFrom.DRIVE)
                        }
                    } else{
                        (requireActivity() as AppCompatActivity).printDocument(uri, MimeTypeUtils.getSupportedMimeTypes().contains(mimeType), PrintFallbackCallback(this@GroupRequestsFragment, request))
                    }
                }
                convertingAnimationDialog.dismiss()
            }, {
                showConvertingAnimDialog()
            }, {
                convertingAnimationDialog.dismiss()
                // The error message is stored on the request before the creator is notified and
                // the snackbar is shown.
                viewModel.updateRequest(request, RequestStatus.ERROR, it)
                viewModel.sendNotificationUpdateStatus(
                    deviceId = request.info.createdBy,
                    status = RequestStatus.ERROR
                )
                showError(it)
            }
        )
    }

    fun scrollLayoutRequest() = lifecycleScope.launch {
        viewbinding?.rvRequests?.quickScrollToTop()
    }

    private fun updateUi() {
        // The empty-state layout appears only for hosts. A non-host or a null isHostGroup hides it
        // even when the list is empty.
        val list = viewModel.getFilterList()
        requestAdapter.setData(list)
        viewbinding?.layoutNoItem?.root?.visibility =
            if (list.isEmpty() && viewModel.isHostGroup.value == true) View.VISIBLE else View.GONE
    }

    override fun onPrint(item: Request) {
        // Posted before the limit check, so it is sent even when the print itself is redirected to
        // the store screen.
        EventBus.post(PrintShareHostPrintRequestEvent(PrintShareHostPrintRequestOption.PRINT))

        fun actualTask() {
            print(item)
        }


        // Under and at the daily limit the print runs. Over the limit it still runs when print
        // preview is available; otherwise the store screen opens with the "limit" condition.
        limitationWithDayManager.checkAndInvokeWithPurchaseStatus(
            key = LimitationWithDayManager.KeyLimitationWithDay.PREMIUM_PRINT_SHARE,
            billingClientManager = billingClientManager,
            onUnderLimit = ::actualTask,
            onAtLimit = ::actualTask,
            onOverLimit = if (Utils.canShowPrintPreview()) {
                ::actualTask
            } else {
                {
                    DirectStoreUtils.start(context = context,
                        isAtLaunch = false,
                        isAutoShow = false,
                        dsCondition = "limit",
                        isNewTask = true, fromScreen = ScreenType.PRINT_SHARE)
                }
            },
        )
    }

    override fun onItemClicked(item: Request) {
        // Only an explicit false blocks the print; a null host flag still lets the click through
        // to onPrint.
        if (viewModel.isHostGroup.value == false) return
        onPrint(item)
    }

    override fun onDeny(item: Request) {
        EventBus.post(PrintShareHostPrintRequestEvent(PrintShareHostPrintRequestOption.DENY))
        // The request is denied first, then its creator is notified with DENIED.
        viewModel.denyRequest(item)
        viewModel.sendNotificationUpdateStatus(item.info.createdBy, RequestStatus.DENIED)
    }

    override fun onDeleteClicked(item: Request) {
        // Flushing pending transactions makes isAdded current, so two quick taps cannot add the
        // shared dialog twice.
        childFragmentManager.executePendingTransactions()
        if (!dialog.isAdded && !dialog.isVisible) {
            resources.run {
                dialog.message = getString(R.string.delete_this_request_description)
                dialog.positiveButton = getString(R.string.delete)
                dialog.negativeButton = getString(R.string.action_cancel)
                dialog.title = getString(R.string.delete_this_request)
                // Deletion and the follow-up notification happen only when the positive button is
                // pressed.
                dialog.onPositiveButtonCallback = {
                    viewModel.deleteRequest(item)
                    viewModel.sendNotificationAfterDeleteRequest(request = item)
                }
                dialog.show(childFragmentManager, "PrintShareDialog")
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setupViewBinding()
        setupObserver()
    }

    fun reload(groupDetail: GroupSelectedEvent) {
        val vm = viewModel
        // The adapter's host flag is set before the view model is reset to the new group.
        requestAdapter.isHostGroup = groupDetail.isHost
        vm.reset(groupDetail)
        // The old listener is dropped before a new one is registered for the newly selected group.
        vm.unregisterRequestChanged()
        vm.registerRequestChanged()
    }

    fun onFilterClicked(filter: RequestStatus) {
        // Choosing the current filter again does nothing, not even a chip scroll.
        if (viewModel.requestFilter.value == filter) {
            return
        }

        viewModel.requestFilter.value = filter
        // ALL sits at the left end of the chip row and ERROR at the right, so only those two
        // scroll it; other filters leave it where it is.
        when (filter) {
            RequestStatus.ALL -> {
                scrollLayoutChip(View.FOCUS_LEFT)
            }

            RequestStatus.ERROR -> {
                scrollLayoutChip(View.FOCUS_RIGHT)
            }

            else -> {
                // no op
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only reacts when the fragment becomes visible again.
        if (isHidden) return
        scrollLayoutRequest()
        // Setting the filter fires the requestFilter observer, which refreshes the list through
        // updateUi.
        viewModel.requestFilter.value = RequestStatus.ALL
        scrollLayoutChip(View.FOCUS_LEFT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed in onDestroy rather than with the view, so it stays registered
        // while the fragment has no view.
        viewModel.unregisterRequestChanged()
    }
}
