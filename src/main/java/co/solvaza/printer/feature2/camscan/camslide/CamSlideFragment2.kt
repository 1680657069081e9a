/*
 * Shows a pager of scanned images chosen on the previous screen and lets the user crop the current
 * page, save the cropped bitmap as a JPEG under external storage, or print all chosen pages. The
 * JSON index list in the arguments goes through slideToIndex, which keeps only indices that exist
 * in ScannedImageStore and fills both the adapter and selectedSet in the same order. Page
 * selection updates pagePosition, which maps back to a stored image index when a crop finishes.
 * The crop result is saved through the view model, the adapter is refilled from the store, and the
 * pager scrolls back to the same page after the next layout. Printing is gated by quota and
 * remote-config checks, and saving needs the write-storage permission first.
 */
package co.solvaza.printer.feature2.camscan.camslide

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.print.PrintAttributes
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import co.solvaza.library.extension.printLog
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.showSnackbar
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.databinding.FragmentCamSlideBinding
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.camscan.camslide.CamSlideAdapter
import co.solvaza.printer.features.camscan.camslide.CamSlideViewModel
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.utils.AnimationDialog
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import co.solvaza.printer.utils.Utils

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset
import com.stfalcon.imageviewer.StfalconImageViewer

import java.io.File
import java.io.FileOutputStream

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoin

import unnamed.CompletableTask
import unnamed.CrossFadeOptions
import unnamed.DisposableBag
import co.solvaza.printer.base_lib.utils.Event
import unnamed.HpPrintLauncher
import unnamed.LocalEvent
import unnamed.Logger
import unnamed.ObservableTask
import unnamed.PageSelectionHelper
import unnamed.PageSelectionListener
import unnamed.PageState
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import unnamed.ScannedImageStore
import unnamed.Schedulers
import unnamed.SharedPreferenceManager
import unnamed.UiSchedulers
import unnamed.ValueConsumer
import unnamed.onSafeClick
import unnamed.unhandledEvent

class CamSlideFragment2 : BaseFragment<FragmentCamSlideBinding>(FragmentCamSlideBinding::class.java) {
    /**
     * Set by print(file) to the file produced for printing; createPDFPrintJob and the print
     * preview both read it, so it must be assigned before either runs.
     */
    private var userPickedUri: Uri? = null

    /**
     * Built by createPDFPrintJob and handed to HpPrintLauncher just before printing.
     */
    private var printJobData: PrintJobData? = null
    /**
     * Resolved from Koin on first access; LazyThreadSafetyMode.NONE does no locking, so the first
     * access must come from a single thread.
     */
    override val viewModel: CamSlideViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CamSlideViewModel>()
    }

    /**
     * Adapter position of the visible page. It is updated in onPageSelected and reset to 0 by
     * slideToIndex, and it is also used as an index into selectedSet's iteration order to find
     * which stored image is on screen.
     */
    private var pagePosition = 0

    /**
     * The bitmap shown in the crop view: either the loaded original or the latest crop result.
     * save() writes this bitmap and does nothing while it is null.
     */
    private var croppedBitmap: Bitmap? = null
    /**
     * Collects the bitmap-loading subscriptions so that onStop can clear them together.
     */
    private val disposal = DisposableBag()
    private val schedulers: Schedulers by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Schedulers>()
    }
    private val quotaManager: QuotaManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<QuotaManager>()
    }

    /**
     * Indices into ScannedImageStore paths. mutableSetOf keeps insertion order, so the n-th
     * element matches adapter position n. For example, with {3, 1, 5} and pagePosition 1, the
     * stored image is index 1.
     */
    private var selectedSet = mutableSetOf<Int>()

    private val pref: SharedPreferenceManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<SharedPreferenceManager>()
    }

    private val pagerAdapter by lazy { CamSlideAdapter() }

    private var viewer: StfalconImageViewer<*>? = null

    @SuppressLint("CheckResult")
    private fun addImageToGallery(imagePath: String) {
        // Adds a MediaStore row whose DATA column points at the already written file, so the
        // gallery can list it. The image bytes are not copied.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.DATA, imagePath)
        activity?.contentResolver
            ?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Checks against the application context. Returns true only when WRITE_EXTERNAL_STORAGE is
     * currently granted.
     */
    private fun checkWritePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            App.instance(),
            WRITE_EXTERNAL_PERMISSION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun createPDFPrintJob() {
        // Wraps the picked file as a PDF asset on ISO A4 with zero margins, centered.
        val item = PDFPrintItem(
            PrintAttributes.MediaSize.ISO_A4,
            PrintAttributes.Margins(0, 0, 0, 0),
            PrintItem.ScaleType.CENTER,
            PDFAsset(
                userPickedUri,
                false
            )
        )
        // Reads userPickedUri, which print(file) sets immediately before calling this.
        printJobData = PrintJobData(activity, item)
        printJobData!!.addPrintItem(item)
    }

    private fun cropImageByPath(path: String) {
        // Shows the crop panel before the bitmap arrives. The image is set asynchronously by
        // getBitmapByPath.
        viewbinding?.cropContainer?.visibility = View.VISIBLE
        getBitmapByPath(path)
        viewModel.logCamScanActionEvent(CamScanButton.CROP_IMAGE)
        // posts the value, so the crop toolbar is applied later on the main thread by the observer
        // in observeResponse.
        viewModel.isCropMode().postValue(Event(true))
    }

    private fun getBitmapAtPagerPosition() {
        selectedSet.elementAtOrNull(pagePosition)?.let { page ->
            ObservableTask.create<Bitmap> {
                try {
                    val path = ScannedImageStore.getInstance()?.paths?.get(page)
                    val bitmap = Glide.with(App.instance())
                        .asBitmap()
                        .load(path)
                        .submit()
                        .get()
                    it.onNext(bitmap)
                } catch (e: Exception) {
                    it.onError(e)
                }
            }.subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({
                    viewbinding?.cropImageView?.setImageBitmap(it)
                    croppedBitmap = it
                }, PagerBitmapErrorLogger.instance)
                .also { disposal.add(it) }
        }
    }

    private fun getBitmapByPath(path: String) {
        // Glide's submit().get() blocks until the image is decoded, which is why the work is
        // subscribed on the io scheduler and the result is handled on the main thread.
        ObservableTask.create<Bitmap> {
            try {
                val bitmap = Glide.with(App.instance())
                    .asBitmap()
                    .load(path)
                    .submit()
                    .get()
                it.onNext(bitmap)
            } catch (e: Exception) {
                // A missing file or a decode failure ends up in BitmapLoadErrorLogger, and
                // croppedBitmap keeps its previous value.
                it.onError(e)
            }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                viewbinding?.cropImageView?.setImageBitmap(it)
                croppedBitmap = it
            }, BitmapLoadErrorLogger.instance)
            .also { disposal.add(it) }
    }

    // Subscriptions are grouped in RxBus.tracking by this view's id
    private fun handleLocalEvent() {
        // The bag for this viewUUID is created only when it is absent, so calling this again adds
        // another subscription to the same bag instead of replacing it.
        RxBus.apply {
            if (tracking[viewUUID] == null) {
                tracking[viewUUID] = DisposableBag()
            }
            "Rxbus, New event listener: $viewUUID".printLog()
            tracking[viewUUID]?.apply {
                add(
                    publisher
                        .ofType(LocalEvent::class.java)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe {
                            // No LocalEvent subtype is matched here, so each event received is
                            // passed to unhandledEvent.
                            when (it) {
                                else -> {
                                    unhandledEvent(it)
                                }
                            }
                        }
                )
            }
        }
    }

    private fun loadPreviewImage(imageView: ImageView, bitmap: Bitmap) {
        Glide.with(this)
            .load(bitmap)
            .transition(CrossFadeOptions.withCrossFade())
            .into(imageView)
    }

    private fun observeResponse() {
        // Any loading dialog found by tag is dismissed first. A true value then shows a fresh one,
        // and a false value leaves none.
        viewModel.showDialogLoading.observe(viewLifecycleOwner) { event ->
            when (val isShow = event.peekContent()) {
                is Boolean -> {
                    (childFragmentManager
                        .findFragmentByTag(AnimationDialog.TAG) as? DialogFragment
                            )
                        ?.dismiss()

                    if (isShow)
                        AnimationDialog(R.string.loading)
                            .show(childFragmentManager, AnimationDialog.TAG)
                }
                else -> {
                }
            }
        }
        // Switches the toolbar between crop mode and slide mode whenever crop mode is posted.
        viewModel.isCropMode().observe(viewLifecycleOwner) { event ->
            when (val isCropMode = event.peekContent()) {
                is Boolean -> {
                    setupToolbar(isCropMode)
                }
                else -> {
                }
            }
        }
    }

    private fun permissionsNotGranted() {
        // Non-cancelable dialog whose only button asks for the permission again. The answer
        // returns through onRequestPermissionsResult.
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.permission_required))
                .setMessage(getString(R.string.write_permission))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.grant)) { _, _ -> requestWritePermission() }
                .show()
        }
    }

    private fun print() {
        // The loading dialog is shown only when more than one page is being printed.
        if (selectedSet.size > 1) {
            viewModel.showDialogLoading.value = Event(true)
        }

        // Collects the paths of the chosen pages in selectedSet order and passes them to
        // PrintUtils. Each file handed back is sent to print(file).
        CompletableTask.create { emitter ->
            val paths: MutableList<String> = mutableListOf()
            val list = ScannedImageStore.getInstance()?.paths

            if (list != null) {
                // selectedSet holds only indices that slideToIndex checked against the store's
                // size.
                for (i in selectedSet) {
                    paths.add(list[i])
                }
                context?.let {
                    activity?.let { activity ->
                        with(PrintUtils) {
                            activity.printImageWithPrintShare(paths) { file ->
                                file?.let { this@CamSlideFragment2.print(it) }
                            }
                        }
                    }
                }
                // Completion is signalled right after the print-share call returns. The subscriber
                // then hides the loading dialog and asks the view model to run its rating step.
                emitter.onComplete()
            }
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                {
                    viewModel.showDialogLoading.value = Event(false)
                    activity?.let { viewModel.onRating(it) }
                },
                {
                    viewModel.showDialogLoading.value = Event(false)
                    Logger.error(it)
                }
            )
    }

    private fun requestWritePermission() {
        // RC_WRITE_PERMISSION lets onRequestPermissionsResult recognise this request.
        requestPermissions(arrayOf(WRITE_EXTERNAL_PERMISSION), RC_WRITE_PERMISSION)
    }

    private fun save() {
        // Permission is checked again here because save() is also called directly from the
        // permission callback.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                WRITE_EXTERNAL_PERMISSION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(requireActivity(), R.string.write_permission, Toast.LENGTH_SHORT).show()
        } else {
            // Files go in the smart_printer folder under the external storage root, named
            // crop_<current millis>.jpeg.
            val folder = File(
                Environment.getExternalStorageDirectory(),
                "smart_printer"
            )
            if (!folder.exists()) {
                folder.mkdirs()
            }

            croppedBitmap?.run {
                val outputFile = File(
                    folder,
                    "crop_" + System.currentTimeMillis() + ".jpeg"
                )

                // Written at JPEG quality 100. If writing fails, the error is logged and run
                // returns early, so no gallery row is added and no toast is shown.
                try {
                    FileOutputStream(outputFile).use { stream ->
                        compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    return@run
                }
                addImageToGallery(
                    outputFile.absolutePath
                )

                Logger.debug("picture saved, path: ${outputFile.absolutePath}")
                Toast.makeText(requireActivity(), R.string.photo_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called with no argument, this gives the slide toolbar.
     */
    private fun setupToolbar(isCropMode: Boolean = false) {
        if (isCropMode) {
            setupToolbarCropMode()
        } else {
            setupToolbarSlide()
        }
    }

    private fun setupToolbarCropMode() {
        // The back arrow leaves crop mode: it hides the crop panel, posts false and restores the
        // slide toolbar.
        setupToolbar(
            title = getString(R.string.crop_photo),
            leftIcon = R.drawable.ic_left_arrow,
            leftBtnClick = {
                hideCrop()
                viewModel.isCropMode().postValue(Event(false))
                setupToolbar()
            }
        )
    }

    private fun setupToolbarSlide() {
        // Close clears every scanned image and pops back to homeFragment without popping
        // homeFragment itself. The back arrow only navigates up and keeps the store.
        setupToolbar(
            title = getString(R.string.edit_photo),
            rightIcon = R.drawable.ic_close,
            rightBtnClick = {
                ScannedImageStore.clear()
                findNavController().popBackStack(R.id.homeFragment, false)
            },
            leftIcon = R.drawable.ic_left_arrow,
            leftBtnClick = { safeNavigateUp(this) }
        )
    }

    fun hideCrop() {
        // Hides the crop panel and shows the print panel.
        viewbinding?.apply {
            cropContainer.visibility = View.GONE
            printContainer.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted calls save(). Denied with rationale available shows the explanation dialog.
        // Denied without rationale, as after "don't ask again", offers a snackbar that opens this
        // app's settings page.
        if (requestCode == RC_WRITE_PERMISSION) {
            // grantResults can be empty when the request is interrupted, and that case is treated
            // as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                save()
            } else {
                // Permission was denied. Display an error message
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), WRITE_EXTERNAL_PERMISSION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    permissionsNotGranted()
                } else {
                    // Show "Permission denied" message and open settings
                    viewbinding?.root?.let { root ->
                        root.showSnackbar(R.string.write_permission, R.string.setting, -2) {
                            Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // A "package" URI built from this app's package name opens its
                                // details screen in system settings.
                                data = Uri.fromParts("package", activity?.packageName, null)
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Only subscriptions added to disposal are cleared here. The RxBus subscriptions are kept
        // in RxBus.tracking instead.
        disposal.clear()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        /*
        * Handle local event, connect by view uuid
        */
        handleLocalEvent()

        // CHECKED_LIST is a JSON array of store indices, so "[2,0]" becomes {2, 0}. A parse
        // failure is caught and leaves the pager without paths.
        arguments?.let {
            try {
                it.getString("CHECKED_LIST")?.let { list ->
                    val data = Gson().fromJson(list, Array<Int>::class.java).toSet()
                    slideToIndex(data)
                }
            } catch (e: Exception) {
                "onCreate: exeception ${e.message}"
            }
        }

        // The page starts in slide mode. Crop mode is reached only through the crop button.
        setupToolbarSlide()

        viewbinding?.apply {
            // pagerAdapter is lazy, so slideToIndex above has already filled this same adapter
            // instance before it is attached.
            pager.adapter = pagerAdapter
            PageSelectionHelper().apply {
                attach(
                    pager,
                    object : PageSelectionListener {
                        override fun onPagesStateChanged(pagesState: List<PageState>) {
                        }

                        // Only onPageSelected acts; the other two callbacks are empty.
                        override fun onPageStateChanged(state: PageState) {
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onPageSelected(position: Int) {
                            viewbinding?.tvIndex?.let {
                                // The index label is 1-based. Position 0 with 3 items passes "1"
                                // and "3" to the index_holder format.
                                it.text = java.lang.String.format(
                                    getString(R.string.index_holder),
                                    position.inc().toString(),
                                    pagerAdapter.itemCount.toString()
                                )
                            }
                            pagePosition = position
                            // The crop button later reads viewModel.path to decide which image to
                            // crop.
                            viewModel.setPath(pagerAdapter.getPath(position))
                        }
                    }
                )
            }
            save.onSafeClick {
                // Without permission, this asks for it first, and save() then runs from the
                // permission callback once it is granted.
                if (checkWritePermission()) {
                    save()
                } else {
                    requestWritePermission()
                }
            }
            btnPrint.onSafeClick {
                val isOutOfDailyLimit =
                    quotaManager.isOverLimit(RemoteConfigKeys.dailyQuotaKey.first) == 0
                val isOutOfTotalLimit =
                    quotaManager.isOverLimit(RemoteConfigKeys.totalQuotaKey.first) == 0
                val isTriggerLICamScan =
                    RemoteConfigKeys.licamscanAreaDirectToStore.second == "NO"

                // Which screen reached the limit is recorded whenever either limit is hit,
                // whatever the remote-config branch below.
                if (isOutOfDailyLimit || isOutOfTotalLimit) {
                    pref.set(
                        "PREF_REACH_LIMIT_AT",
                        "cam_scan"
                    )
                }

                // If licamscan is not "YES", printing runs directly with no onPrintButtonEvent
                // check. If it is "YES" and a limit is hit while the area flag is "NO", the store
                // screen opens instead of printing. Otherwise printing runs only when
                // onPrintButtonEvent returns true.
                if (RemoteConfigKeys.licamscan.second == "YES") {
                    if (isOutOfDailyLimit || isOutOfTotalLimit) {
                        if (isTriggerLICamScan) {
                            DirectStoreUtils.start(
                                requireActivity(),
                                false,
                                false,
                                "limit",
                                isReachLimit = true,
                                screenType = ScreenType.EDIT_PHOTO
                            )
                        } else {
                            if (
                                viewModel.onPrintButtonEvent()
                            ) {
                                print()
                            }
                        }
                    } else {
                        if (viewModel.onPrintButtonEvent()) {
                            print()
                        }
                    }
                } else {
                    print()
                }
                // The print button is logged on every branch, including the one that opens the
                // store.
                viewModel.logCamScanActionEvent(CamScanButton.PRINT_BUTTON)
            }
            btnSaveCrop.onSafeClick {
                // Cropping is asynchronous. The result arrives in the listener registered below.
                viewbinding?.cropImageView?.getCroppedImageAsync()
                viewModel.logCamScanActionEvent(CamScanButton.SAVE_BUTTON)
            }
            cropImageView.setOnCropImageCompleteListener { view, result ->
                cropContainer.visibility = View.GONE
                // The crop result becomes croppedBitmap, so a later save() writes the cropped
                // image.
                cropImageView.setImageBitmap(result.bitmap)
                croppedBitmap = result.bitmap
                view.clearImage()
                viewModel.isCropMode().postValue(Event(false))
                // pagePosition is mapped back to a store index through selectedSet order. For
                // example, with {3, 1, 5} and page 2 showing, image 5 is saved.
                selectedSet.elementAtOrNull(pagePosition)?.let { position ->
                    result.bitmap?.let { bitmap ->
                        viewModel.saveToInternalStorage(bitmap, position).subscribe({
                            val list = mutableListOf<String>()
                            // After saving, the adapter is refilled from the store for all chosen
                            // indices, in the same order, so the edited page shows its new
                            // content.
                            for (i in selectedSet) {
                                ScannedImageStore.getInstance()?.paths?.get(i)?.let { path ->
                                    list.add(path)
                                }
                            }
                            pagerAdapter.updatePaths(list)
                            viewbinding?.pager?.let { pager ->
                                val obs = pager.getViewTreeObserver()
                                // A one-shot listener scrolls back to pagePosition after the next
                                // layout pass, once the refreshed adapter has been laid out.
                                obs.addOnGlobalLayoutListener(
                                    ScrollToPagePositionListener(pager, obs, this@CamSlideFragment2)
                                )
                            }
                        }, SaveErrorLogger.instance)
                    }
                }
            }
            cropBtn.onSafeClick {
                // Nothing happens until a page has been selected and viewModel.path is set.
                viewModel.path?.let { path ->
                    cropImageByPath(path)
                }
            }
        }

        // Loading starts as false before the observers attach, so the first delivered state hides
        // any dialog.
        viewModel.showDialogLoading.value = Event(false)
        observeResponse()
    }

    fun slideToIndex(selectedSet: Set<Int>) {
        // Drops negative and out-of-range indices but keeps the order of the rest. With three
        // stored paths, {4, -1, 1} yields paths [path 1] and validSet {1}.
        val list = mutableListOf<String>()
        val validSet = mutableSetOf<Int>()
        for (i in selectedSet) {
            if (i >= 0) {
                val paths = ScannedImageStore.getInstance()?.paths ?: emptyList()
                if (i < paths.size) {
                    ScannedImageStore.getInstance()?.paths?.get(i)?.let { path ->
                        list.add(path)
                        validSet.add(i)
                    }
                }
            }
        }
        pagerAdapter.updatePaths(list)
        viewbinding?.let {
            // The label always starts at page 1 of the filtered item count.
            it.tvIndex.text = java.lang.String.format(
                getString(R.string.index_holder),
                1.toString(),
                pagerAdapter.itemCount.toString()
            )
        }
        viewbinding?.let {
            // The index label is hidden when exactly one index was passed in.
            it.tvIndex.visibility = if (selectedSet.size == 1) View.INVISIBLE else View.VISIBLE
        }

        viewbinding?.pager?.let { pager ->
            val obs = pager.getViewTreeObserver()
            // Scrolls to the first page once the pager has laid out the new paths, then the
            // listener removes itself.
            obs.addOnGlobalLayoutListener(
                SmoothScrollToPositionListener(pager, obs, this@CamSlideFragment2, 0)
            )
        }

        // The parameter shadows the field, hence this.selectedSet. The field is replaced with the
        // validated indices so that it stays aligned with the adapter positions.
        pagePosition = 0
        this.selectedSet.clear()
        this.selectedSet.addAll(validSet)
    }

    /**
     * Shared error consumer for getBitmapByPath. It only logs the throwable.
     */
    class BitmapLoadErrorLogger : ValueConsumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.error(t)
        }

        companion object {
            val instance = BitmapLoadErrorLogger()
        }
    }

    class PagerBitmapErrorLogger : ValueConsumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.error(t)
        }

        companion object {
            val instance = PagerBitmapErrorLogger()
        }
    }

    /**
     * Shared error consumer for saving the crop result. It logs the throwable, and the adapter
     * refresh is skipped.
     */
    class SaveErrorLogger : ValueConsumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.error(t)
        }

        companion object {
            val instance = SaveErrorLogger()
        }
    }

    private fun print(file: File) {
        // Stored first because createPDFPrintJob and the preview path both read userPickedUri.
        userPickedUri = Uri.fromFile(file)
        // When a print preview is allowed, the file URI goes to the app's preview screen.
        // Otherwise a PDF job is built and sent to HpPrintLauncher.
        if (Utils.canShowPrintPreview()) {
            context?.let { PrintUtils.startPrintPreview(it, userPickedUri.toString(), printFrom = PrintFrom.SCAN) }
        } else {
            createPDFPrintJob()
            HpPrintLauncher.setPrintJobData(printJobData)
            HpPrintLauncher.print(activity as AppCompatActivity?)
        }
    }

    /**
     * One-shot layout listener. It reads fragment.pagePosition when the layout happens, not when
     * it is registered.
     */
    class ScrollToPagePositionListener(
        val view: View,
        val observer: ViewTreeObserver,
        val fragment: CamSlideFragment2
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            fragment.viewbinding?.pager?.scrollToPosition(fragment.pagePosition)

            // A ViewTreeObserver can become dead, and calling it then throws, so removal falls
            // back to the view's current observer.
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Same one-shot pattern as ScrollToPagePositionListener, but with a fixed target position and
     * smooth scrolling.
     */
    class SmoothScrollToPositionListener(
        val view: View,
        val observer: ViewTreeObserver,
        val fragment: CamSlideFragment2,
        val position: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            fragment.viewbinding?.pager?.smoothScrollToPosition(position)

            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    companion object {
        /**
         * Request code that onRequestPermissionsResult uses to recognise the write-permission
         * request.
         */
        private const val RC_WRITE_PERMISSION = 1314
        private const val WRITE_EXTERNAL_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
    }
}
