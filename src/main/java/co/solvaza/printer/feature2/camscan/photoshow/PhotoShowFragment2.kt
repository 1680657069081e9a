/*
 * Shows the scanned photos as a checkable list and prints the checked ones. The adapter owns the
 * set of checked indexes, and the fragment mirrors it in the select-all label, the print button's
 * visibility and the selected-count text. A print click passes through a quota and remote-config
 * gate, then print() maps the checked indexes to image paths on the io scheduler and hands them to
 * PrintUtils. PrintUtils calls back with a File, which is either opened in print preview or
 * wrapped in an A4 PDF job for PrintJobLauncher. A loading dialog follows the showDialogLoading
 * events observed in observeResponse, and onResume reloads the photos and re-syncs every control.
 */
package co.solvaza.printer.feature2.camscan.photoshow

import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import co.solvaza.library.extension.logDebug
import co.solvaza.library.managers.RxBus
import co.solvaza.library.managers.publish
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.databinding.FragmentPhotoShowBinding
import co.solvaza.printer.extension.safeNavigate
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.camscan.photoshow.PhotoShowAdapter
import co.solvaza.printer.features.camscan.photoshow.PhotoShowViewModel
import co.solvaza.printer.features.printshare.utils.setupTopBar
import co.solvaza.printer.utils.AnimationDialog
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.Utils
import com.google.gson.Gson
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset
import java.io.File
import org.koin.android.ext.android.inject
import unnamed.ButtonClickAction
import unnamed.CompletableTask
import unnamed.DisposableContainer
import unnamed.ErrorLogger
import co.solvaza.printer.base_lib.utils.Event
import unnamed.ImageStore
import unnamed.LocalEvent
import unnamed.LocalEventHandler
import unnamed.PreferenceStore
import unnamed.PrintJobLauncher
import unnamed.QuotaManager
import unnamed.RemoteConfig
import unnamed.SchedulerProvider
import unnamed.UiSchedulers
import unnamed.setDelayedClickListener
import unnamed.showToast

class PhotoShowFragment2 : BaseFragment<FragmentPhotoShowBinding>(FragmentPhotoShowBinding::class.java) {

    override val viewModel: PhotoShowViewModel by inject()
    private var userPickedUri: Uri? = null
    /**
     * Written by createPDFPrintJob and read straight after it in print(File).
     */
    private var printJobData: PrintJobData? = null

    /**
     * Reads userPickedUri, so print(File) must set it first. Builds an A4 item with zero margins
     * and centered scaling, then registers that same item again through addPrintItem.
     */
    private fun createPDFPrintJob() {
        val assetMargins = PrintAttributes.Margins(0, 0, 0, 0)
        val scaleType = PrintItem.ScaleType.CENTER
        val pdfAsset = PDFAsset(userPickedUri, false)
        val pdfPrintItem = PDFPrintItem(PrintAttributes.MediaSize.ISO_A4, assetMargins, scaleType, pdfAsset)

        printJobData = PrintJobData(activity, pdfPrintItem)

        printJobData?.addPrintItem(pdfPrintItem)
    }

    /**
     * Creates one DisposableContainer per viewUUID on the first call only. Every call adds one
     * more subscription to it, and each subscription forwards every LocalEvent on the bus to
     * LocalEventHandler.
     */
    private fun handleLocalEvent() {
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = DisposableContainer()
        }
        "Rxbus, New event listener: $viewUUID".logDebug()
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(LocalEvent::class.java).subscribeOn(UiSchedulers.mainThread()).subscribe { event ->
                LocalEventHandler.handle(event)
            }
        )
    }

    /**
     * Built lazily on first use. onSelectAll passes a nullable flag, and null keeps the previous
     * isSelectAll. onChooseImages passes a count, and any count above zero shows the print button.
     * onItemClick refreshes the count text only while at least one item is checked.
     */
    private val photoShowAdapter: PhotoShowAdapter by lazy {
        PhotoShowAdapter(
            onItemClick = {
                viewModel.logCameraPreviewPhotoActionEvent(CamScanButton.SELECT_BUTTON)
                if (selected.size > 0) updatePrintBtnWithCountSelected()
            },
            onSelectAll = {
                viewModel.logCameraPreviewPhotoActionEvent(CamScanButton.SELECT_BUTTON)
                if (it != null) isSelectAll = it
                updateSelectAllBtn(isSelectAll)
            },
            onChooseImages = {
                if (it != null) togglePrintButton(it > 0)
            }
        )
    }

    private val schedulers: SchedulerProvider by inject()
    private val pref: PreferenceStore by inject()

    private val quotaManager: QuotaManager by inject()

    /**
     * Toasts when nothing is checked. Otherwise it passes the checked indexes to the slide screen
     * as JSON under CHECKED_LIST. The edit click is published in both cases.
     */
    fun onEditClicked() {
        if (this.selected.isEmpty()) {
            context?.let {
                it.showToast(R.string.choose_at_least)
            }
        } else {
            safeNavigate(
                R.id.action_photoShowFragment_to_camSlideFragment,
                bundleOf(Pair("CHECKED_LIST", Gson().toJson(photoShowAdapter.checkedList)))
            )
        }
        publish(ButtonClickAction(CamScanButton.EDIT_BUTTON))
    }

    /**
     * Does nothing but toast when no item is checked. The loading dialog is raised only for two or
     * more items.
     */
    private fun print() {
        val checkedList = photoShowAdapter.checkedList
        if (checkedList.isEmpty()) {
            context?.let {
                it.showToast(R.string.choose_at_least)
            }
        } else {
            if (photoShowAdapter.checkedList.size > 1) {
                viewModel.showDialogLoading.value = Event(true)
            }
            // Runs on the io scheduler and delivers results on the ui scheduler. If ImageStore has
            // no instance or returns no paths, the let block is skipped and neither subscribe
            // callback runs.
            CompletableTask.create { emitter ->
                ImageStore.getInstance()?.getImagePaths()?.let { list ->
                    val printListPath: ArrayList<Any> = ArrayList<Any>().apply {
                        // Each checked index selects the path at that position. For example,
                        // checked {0, 2} over paths [a, b, c] gives [a, c], in the set's iteration
                        // order.
                        checkedList.forEach {
                            add(list[it])
                        }
                    }

                    if (context != null) {
                        activity?.let { it2 ->
                            with(PrintUtils) {
                                // The callback may receive null, which ends that attempt without
                                // printing.
                                it2.printImageWithPrintShare(printListPath) {
                                    if (it == null) return@printImageWithPrintShare
                                    this@PhotoShowFragment2.print(it)
                                }
                            }
                        }
                    }

                    // Reached as soon as printImageWithPrintShare returns, not after its callback
                    // has delivered a File.
                    emitter.onComplete()
                }
            }.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(
                    {
                        // Hides the loading dialog before showing the rating flow.
                        viewModel.showDialogLoading.value = Event(false)
                        activity?.let { viewModel.onRating(it) }
                    },
                    {
                        viewModel.showDialogLoading.value = Event(false)
                        ErrorLogger.log(it)
                    }
                )
        }
    }

    /**
     * beginDelayedTransition must run before the visibility changes so that Android animates them.
     * The button and the bottom gradient slide from the bottom over 600 ms.
     */
    internal fun togglePrintButton(isShow: Boolean) {
        val sceneTransition = (Slide(Gravity.BOTTOM) as Transition).apply {
            duration = 600
            addTarget(R.id.btnPrint)
            addTarget(R.id.gradient_bottom_list)
        }
        TransitionManager.beginDelayedTransition(viewbinding?.root as ViewGroup, sceneTransition)
        viewbinding?.btnPrint?.isVisible = isShow
        viewbinding?.gradientBottomList?.isVisible = isShow
    }

    /**
     * Formats the count into the label string, so three checked items fill the placeholder with 3.
     */
    internal fun updatePrintBtnWithCountSelected() {
        viewbinding?.btnPrint?.apply {
            text = String.format(
                getString(
                    R.string.print_with_number_count_picture
                ),
                selected.size
            )
        }
    }
    /**
     * True while the label offers "deselect all". The adapter callback, loadPhotos and the label
     * click all keep it in step.
     */
    var isSelectAll = false
    internal fun updateSelectAllBtn(isAllSelected: Boolean) {
        viewbinding?.tvSelectAll?.apply {
            if (isAllSelected) {
                text = getText(R.string.deselect_all)
                this.context?.let {
                    this.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_deselection
                        )
                    )
                }
            } else {
                text = getText(R.string.select_all)
                this.context?.let {
                    this.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.colorTextSelectAll
                        )
                    )
                }
            }
        }
    }

    /**
     * A live view of the adapter's checked indexes, not a copy taken at one moment.
     */
    val selected: Set<Int>
        get() = photoShowAdapter.checkedList

    fun handleCheckAll() {
        updateSelectAllBtn(isSelectAll)
        togglePrintButton(photoShowAdapter.checkedList.isNotEmpty())
    }

    /**
     * Returns without changes when no paths are available. isSelectAll is set before the adapter
     * receives the list: four paths with four checked gives true, while an empty list always gives
     * false.
     */
    fun loadPhotos() {
        val paths = ImageStore.getInstance()?.getImagePaths() ?: return
        photoShowAdapter.updatePaths(paths.also { list ->
            isSelectAll = list.isNotEmpty() && photoShowAdapter.checkedList.size == list.size
            updateSelectAllBtn(isSelectAll)
        })
    }

    override fun onResume() {
        super.onResume()
        // Show Top Bar
        setupTopBar(
            iconEdit = R.drawable.ic_edit,
            onEdit = {
                onEditClicked()
            },
            title = getString(R.string.your_photo),
            backIcon = R.drawable.ic_left_arrow,
            back = {
                safeNavigateUp()
            }
        )

        // Photos load first so that the select-all label, the button visibility and the count all
        // read the refreshed selection.
        loadPhotos()
        handleCheckAll()
        updatePrintBtnWithCountSelected()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        handleLocalEvent()
        viewbinding?.rvPhoto?.let {
            it.adapter = this.photoShowAdapter
            it.itemAnimator = DefaultItemAnimator()
        }


        viewbinding?.btnPrint?.setDelayedClickListener {
            // When print preview is available, printing starts at once and the quota gate is
            // skipped.
            if (Utils.canShowPrintPreview()) {
                print()
            } else {
                // Records cam_scan as where the limit was hit whenever either quota counter stands
                // at zero.
                if (quotaManager.getQuota(RemoteConfig.firstQuotaConfig().first) == 0 ||
                    quotaManager.getQuota(RemoteConfig.secondQuotaConfig().first) == 0
                ) {
                    pref.putString("PREF_REACH_LIMIT_AT", "cam_scan")
                }

                // The quota gate applies only when the check config's second value is exactly
                // "YES". Any other value prints straight away.
                if (RemoteConfig.quotaCheckConfig().second == "YES") {
                    // Printing goes ahead when both quotas are non-zero, or when the over-quota
                    // config is anything but "NO". In either case the view model's
                    // onPrintButtonEvent must also return true.
                    if ((quotaManager.getQuota(RemoteConfig.firstQuotaConfig().first) != 0 &&
                                quotaManager.getQuota(RemoteConfig.secondQuotaConfig().first) != 0) ||
                        RemoteConfig.overQuotaPrintConfig().second != "NO"
                    ) {
                        if (viewModel.onPrintButtonEvent()) {
                            print()
                        }
                    } else {
                        // Both quotas are not available and over-quota printing is "NO", so the
                        // store screen opens in place of printing.
                        DirectStoreUtils.start(
                            activity = requireActivity(),
                            openDirectPurchase = false,
                            withLimitDialog = false,
                            screenTag = "limit",
                            openSubsHandler = true,
                            screenType = ScreenType.YOUR_PHOTO
                        )
                    }
                } else {
                    print()
                }
            }
            // Logged on every click, whichever branch ran.
            viewModel.logCamScanActionEvent(CamScanButton.PRINT_BUTTON)
        }

        // Flips between checking and unchecking all items, then refreshes the label, the button
        // visibility and the count from the adapter's new state.
        viewbinding?.tvSelectAll?.setDelayedClickListener {
            if (isSelectAll) {
                photoShowAdapter.uncheckAll()
            } else {
                photoShowAdapter.checkAll()
            }

            isSelectAll = !isSelectAll
            updateSelectAllBtn(isSelectAll)
            togglePrintButton(photoShowAdapter.checkedList.isNotEmpty())
            updatePrintBtnWithCountSelected()
        }

        // Posts a false event so the screen starts with no loading dialog.
        viewModel.showDialogLoading.value = Event(false)

        this.observeResponse()
    }

    /**
     * Converts the returned file to a file URI. With preview available it passes the URI as a
     * string to PrintUtils, otherwise it builds and starts a PDF print job.
     */
    private fun print(it: File) {
        userPickedUri = Uri.fromFile(it)
        val localUri = userPickedUri ?: return
        if (Utils.canShowPrintPreview()) {
            context?.let { ctx ->
                PrintUtils.startPrintPreview(
                    ctx,
                    "$localUri",
                    null,
                    PrintFrom.SCAN
                )
            }
        } else {
            createPDFPrintJob()
            PrintJobLauncher.setPrintJobData(printJobData)
            PrintJobLauncher.startPrint(activity as AppCompatActivity?)
        }
    }

    /**
     * Each event is handled once. Any dialog already under the tag is dismissed before a new one
     * is shown for true, so at most one such dialog is shown at a time.
     */
    private fun observeResponse() {
        viewModel.showDialogLoading.observe(viewLifecycleOwner, { bt ->
            bt.getContentIfNotHandled()?.let { booleanValue ->
                childFragmentManager
                    .findFragmentByTag(AnimationDialog.TAG)
                    ?.let { fragment ->
                        (fragment as? DialogFragment)?.dismiss()
                    }
                if (booleanValue)
                    AnimationDialog(
                        strId = R.string.loading
                    ).show(childFragmentManager, AnimationDialog.TAG)
            }
        })
    }

    companion object
}
