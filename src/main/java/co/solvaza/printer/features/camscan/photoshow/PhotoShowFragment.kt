/*
 * Shows captured photos in a selectable list and prints the checked ones. The adapter's three
 * callbacks keep the select-all label, the print button's count text and its slide-in visibility
 * in step with the checked set. Tapping print checks quota and remote config, then either opens
 * the direct store with YOUR_PHOTO as the source or calls print(). print() maps checked indices to
 * image paths off the main thread, passes them to PrintUtils.printImage, and turns the returned
 * file into an A4 PDF job for PrintUtil. A StartDsFrom bus event for YOUR_PHOTO also runs print(),
 * and showDialogLoading drives the loading dialog throughout.
 */
package co.solvaza.printer.features.camscan.photoshow

import io.reactivex.rxjava3.core.Completable
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.Slide
import androidx.transition.TransitionManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.databinding.FragmentPhotoShowBinding
import co.solvaza.printer.utils.AnimationDialog
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset
import java.io.File
import org.koin.android.ext.android.inject
import unnamed.CapturedImages
import co.solvaza.printer.base_lib.utils.Event
import unnamed.KeyValueStore
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import unnamed.SchedulerProvider
import unnamed.StartDsFrom
import unnamed.setDebouncedClickListener
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.logDebug
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.showToast
import com.hp.mss.hpprint.util.PrintUtil

class PhotoShowFragment :
    BaseFragment<FragmentPhotoShowBinding>(FragmentPhotoShowBinding::class.java) {
    companion object
    /**
     * Set by print(file) just before createPDFPrintJob reads it, and null until a file has been
     * produced.
     */
    private var userPickedUri: Uri? = null
    override val viewModel: PhotoShowViewModel by inject()
    private val schedulers: SchedulerProvider by inject()
    private val quotaManager: QuotaManager by inject()
    private val pref: KeyValueStore by inject()
    /**
     * Whether every photo is checked: flipped by the select-all tap, overwritten when the adapter
     * reports a non-null value, and recomputed in loadPhotos.
     */
    private var isSelectAll = false
    private val photoShowAdapter: PhotoShowAdapter by lazy {
        // The first callback refreshes the count text only while at least one photo is selected.
        PhotoShowAdapter({
            viewModel.logCameraPreviewPhotoActionEvent(CamScanButton.SELECT_BUTTON)
            if (getSelected().isNotEmpty()) {
                updatePrintBtnWithCountSelected()
            }
        },
            { isAllSelected ->
                viewModel.logCameraPreviewPhotoActionEvent(CamScanButton.SELECT_BUTTON)
                // A null report keeps the previous flag, but the label is still redrawn from it.
                if (isAllSelected != null) {
                    isSelectAll = isAllSelected
                }
                updateSelectAllBtn(isSelectAll)
            },
            {
                // A null count is ignored, a positive count slides the print button in, and zero
                // or less hides it.
                if (it != null) {
                    if (it > 0) {
                        togglePrintButton(true)
                    } else {
                        togglePrintButton(false)
                    }

                }
            })
    }

    private fun handleLocalEvent() {
        // RxBus.tracking holds one CompositeDisposable per viewUUID, created only when absent, so
        // repeated calls add to the same container.
        if (RxBus.tracking[viewUUID] == null) RxBus.tracking[viewUUID] = CompositeDisposable()
        logDebug("Rxbus, New event listener: $viewUUID")
        // Only events whose fromScreen is YOUR_PHOTO, the value the print button passes to
        // DirectStoreUtils.start, trigger print() on the main thread.
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(StartDsFrom::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { from ->
                    if (from.fromScreen === ScreenType.YOUR_PHOTO) {
                        print()
                    }
                })
    }

    override fun setupView(savedInstanceState: Bundle?) {
        handleLocalEvent()
        viewbinding?.rvPhoto?.apply {
            adapter = photoShowAdapter
            itemAnimator = DefaultItemAnimator()
        }
        viewbinding?.btnPrint?.setDebouncedClickListener {
            // Remember where the print quota ran out
            if (quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonSecondaryThreshold.first) == 0 ||
                quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonThreshold.first) == 0
            )
                // Either threshold key at zero records "cam_scan", whether or not the direct store
                // is enabled.
                pref.putString("PREF_REACH_LIMIT_AT", "cam_scan")

            if (RemoteConfigKeys.instance.enableDsOnPrintButton.second == "YES") {
                // With the store enabled, exhausted quota plus hard lock "NO" opens the store with
                // "limit". Otherwise printing waits on onPrintButtonEvent. For example, secondary
                // remaining 0 with hard lock "YES" falls through to onPrintButtonEvent.
                if ((quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonSecondaryThreshold.first) == 0 ||
                            quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonThreshold.first) == 0) &&
                    RemoteConfigKeys.instance.enableDsHardLock.second == "NO"
                ) {
                    DirectStoreUtils.start(
                        requireActivity(),
                        false,
                        false,
                        "limit",
                        fromScreen = ScreenType.YOUR_PHOTO
                    )
                } else if (viewModel.onPrintButtonEvent()) {
                    print()
                }
            } else {
                print()
            }
            // Logged after every tap, whichever branch ran.
            viewModel.logCamScanActionEvent(CamScanButton.PRINT_BUTTON)
        }
        viewbinding?.tvSelectAll?.setDebouncedClickListener {
            if (isSelectAll) {
                photoShowAdapter.uncheckAll()
            } else {
                photoShowAdapter.checkAll()
            }
            // The flag flips after checkAll or uncheckAll, so it matches the adapter's new state.
            isSelectAll = !isSelectAll
            updateSelectAllBtn(isSelectAll)
            togglePrintButton(photoShowAdapter.getCheckedList().isNotEmpty())

            updatePrintBtnWithCountSelected()
        }
        // Posted before observing, so the first observe call receives false and dismisses any
        // AnimationDialog still attached under its tag.
        viewModel.showDialogLoading.value = Event(false)

        observeResponse()
    }

    private fun observeResponse() {
        // Each Event is consumed once. Any existing dialog is dismissed first, so at most one is
        // attached under the tag.
        viewModel.showDialogLoading.observe(viewLifecycleOwner) { loadingState ->
            loadingState.getContentIfNotHandled()?.let {
                (childFragmentManager.findFragmentByTag(AnimationDialog.TAG) as? DialogFragment)?.dismiss()
                if (it) {
                    AnimationDialog(R.string.loading).show(
                        childFragmentManager,
                        AnimationDialog.TAG
                    )
                }
            }
        }
    }

    private fun createPDFPrintJob() {
        // Uses zero margins, ISO A4 and centred scaling. It reads userPickedUri, so it must run
        // after print(file) sets it.
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val pdfAsset = PDFAsset(userPickedUri, false)
        val printAsset =
            PDFPrintItem(PrintAttributes.MediaSize.ISO_A4, margins, PrintItem.ScaleType.CENTER, pdfAsset)
        // printJobData is replaced on every call, and the same item is given to the constructor
        // and to addPrintItem.
        printJobData = PrintJobData(activity, printAsset)
        printJobData?.addPrintItem(printAsset)
    }

    private var printJobData: PrintJobData? = null

    @SuppressLint("CheckResult")
    private fun print() {
        // The checked indices are captured here, before the asynchronous work starts.
        val currentChecked = photoShowAdapter.getCheckedList()
        if (currentChecked.isEmpty()) {
            context?.showToast(R.string.choose_at_least)
            return
        }

        // The loading dialog appears only for more than one photo, but both subscriber callbacks
        // still post Event(false).
        if (photoShowAdapter.getCheckedList().size > 1) {
            viewModel.showDialogLoading.value = Event(true)
        }

        Completable.create { emitter ->
            val validPaths = CapturedImages.getOrCreateInstance()?.imagePaths?.run {
                val list = arrayListOf<String>()
                currentChecked.forEach { select ->
                    list.add(this[select])
                }
                list
            } ?: return@create
            val ctx = context
            if (ctx != null) {
                // The emitter completes once printImage returns. A non-null file from its callback
                // goes to print(file).
                PrintUtils.printImage(validPaths, ctx) { file ->
                    if (file != null) {
                        print(file)
                    }
                }
            }
            emitter.onComplete()
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewModel.showDialogLoading.value = Event(false)
                // On success the view model's rating step runs, but only while an activity is
                // attached.
                activity?.let { viewModel.onRating(it) }
            }, {
                viewModel.showDialogLoading.value = Event(false)
                Timber.e(it)
            })
    }

    /**
     * Chooses the label text and colour from the given flag, not from the adapter's state.
     */
    private fun updateSelectAllBtn(isSelectedAll: Boolean) {
        viewbinding?.tvSelectAll?.let {
            if (isSelectedAll) {
                it.text = (getText(R.string.deselect_all))
                it.context?.let { viewContext ->
                    it.setTextColor(
                        ContextCompat.getColor(
                            viewContext,
                            R.color.color_deselection
                        )
                    )
                }
            } else {
                it.text = (getText(R.string.select_all))
                it.context?.let { viewContext ->
                    it.setTextColor(
                        ContextCompat.getColor(
                            viewContext,
                            R.color.colorTextSelectAll
                        )
                    )
                }
            }

        }
    }

    private fun updatePrintBtnWithCountSelected() {
        // Fills the format string with the number of checked indices. For example, three checked
        // photos put 3 into the label.
        viewbinding?.btnPrint?.text =
            getString(R.string.print_with_number_count_picture).format(getSelected().size)
    }

    private fun togglePrintButton(show: Boolean) {
        // Sets up a 600 ms slide from the bottom targeting both the button and the gradient.
        // beginDelayedTransition runs before the visibility changes, so those changes animate.
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 600L
        slide.addTarget(R.id.btnPrint)
        slide.addTarget(R.id.gradient_bottom_list)
        TransitionManager.beginDelayedTransition(viewbinding?.root as ViewGroup, slide)
        viewbinding?.btnPrint?.visibility = if (show) View.VISIBLE else View.GONE
        viewbinding?.gradientBottomList?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun loadPhotos() {
        val lists = CapturedImages.getOrCreateInstance()?.imagePaths ?: return
        // The flag is true only for a non-empty list whose checked count equals the path count,
        // computed before updatePaths swaps the data. For example, 4 paths with 4 checked gives
        // true, and 0 paths gives false.
        val isSelectedAll = lists.isNotEmpty() && photoShowAdapter.getCheckedList().size == lists.size
        isSelectAll = isSelectedAll
        updateSelectAllBtn(isSelectedAll)
        photoShowAdapter.updatePaths(lists)
    }

    fun getSelected(): Set<Int> {
        return photoShowAdapter.getCheckedList()
    }

    /**
     * Redraws the label and button visibility from the current state without changing the
     * selection.
     */
    fun handleCheckAll() {
        updateSelectAllBtn(isSelectAll)
        togglePrintButton(photoShowAdapter.getCheckedList().isNotEmpty())
    }

    /**
     * Wraps the file in a file Uri, builds the job, registers it with PrintUtil, then starts
     * printing with the activity cast to AppCompatActivity.
     */
    private fun print(file: File) {
        userPickedUri = Uri.fromFile(file)
        createPDFPrintJob()
        PrintUtil.setPrintJobData(printJobData)
        PrintUtil.print(activity as AppCompatActivity?)
    }
}
