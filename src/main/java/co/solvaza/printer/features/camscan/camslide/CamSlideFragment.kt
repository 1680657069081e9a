/*
 * Shows a pager of captured images picked by index, and lets the user crop the current page, save
 * the cropped bitmap as a JPEG to external storage and the gallery, or print the picked images as
 * a PDF job. slideToIndex fills selectedSet and the adapter. Page selection then keeps
 * pagePosition and viewModel.path current. The crop button loads that path into the crop view, and
 * a finished crop sets croppedBitmap, which save() writes out. Printing is gated by quota and
 * remote-config flags, then turns the selected paths into a file that createPDFPrintJob wraps for
 * PrintUtil. Image loads run on the io scheduler, are delivered on the ui scheduler, and are
 * cleared in onStop.
 */
package co.solvaza.printer.features.camscan.camslide

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.imageviewer.StfalconImageViewer
import android.Manifest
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
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.extension.showSnackbar
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.management.CamScanButton
import co.solvaza.printer.databinding.FragmentCamSlideBinding
import co.solvaza.printer.utils.AnimationDialog
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils

import com.google.android.material.snackbar.Snackbar
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset

import java.io.File
import java.io.FileOutputStream

import org.koin.android.ext.android.inject

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.d4vidi.vp2rv.core.RVPageScrollState
import unnamed.CapturedImages
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.CropModeEvent
import unnamed.EditPhotoEvent
import unnamed.KeyValueStore
import io.reactivex.rxjava3.core.Observable
import unnamed.PagerSnapper
import com.hp.mss.hpprint.util.PrintUtil
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import co.solvaza.printer.base_lib.utils.Event
import unnamed.SchedulerProvider
import unnamed.StartDsFrom
import unnamed.logDebug
import unnamed.logException
import unnamed.logDebug
import unnamed.setDebouncedClickListener

class CamSlideFragment : BaseFragment<FragmentCamSlideBinding>(FragmentCamSlideBinding::class.java) {

    override val viewModel: CamSlideViewModel by inject()

    /**
     * Holds the paths shown in the pager; pages are in the same order as selectedSet.
     */
    private val pagerAdapter: CamSlideAdapter by lazy {
        CamSlideAdapter()
    }

    /**
     * Collects the image-load subscriptions so onStop can cancel loads that have not yet
     * delivered.
     */
    private val disposal: CompositeDisposable = CompositeDisposable()

    private val schedulers: SchedulerProvider by inject()

    private val quotaManager: QuotaManager by inject()

    /**
     * Built by createPDFPrintJob from userPickedUri, then handed to PrintUtil in print(File).
     */
    private var printJobData: PrintJobData? = null
    private var userPickedUri: Uri? = null
    /**
     * The bitmap currently shown in the crop view, or the last crop result; save() writes this,
     * and does nothing while it is null.
     */
    private var croppedBitmap: Bitmap? = null
    private var viewer: StfalconImageViewer<Bitmap>? = null

    /**
     * Indexes into CapturedImages imagePaths, kept in insertion order because mutableSetOf is a
     * LinkedHashSet. Page n of the pager is selectedSet.elementAtOrNull(n); for example, with {4,
     * 7, 9} page 1 maps to image index 7.
     */
    private var selectedSet: MutableSet<Int> = mutableSetOf()
    private var pagePosition: Int = 0

    private val pref: KeyValueStore by inject()

    override fun onStop() {
        super.onStop()
        // clear() disposes pending loads but keeps the container usable, so loads started after
        // onStart are still tracked.
        disposal.clear()
    }

    /**
     * Maps the current page to its image index and loads that image; when pagePosition is past the
     * end of selectedSet, nothing is loaded.
     */
    private fun getBitmapAtPagerPosition() {
        selectedSet.elementAtOrNull(pagePosition)?.let { selectedPosition ->
            Observable.create<Bitmap> {
                try {
                    // An index outside imagePaths throws here and is routed to onError;
                    // submit().get() blocks, which is why this runs on the io scheduler.
                    val selectedImagePath = CapturedImages.getOrCreateInstance()?.imagePaths?.get(selectedPosition)
                    it.onNext(
                        Glide.with(App.getApplicationContext2())
                            .asBitmap()
                            .load(selectedImagePath)
                            .submit()
                            .get()
                    )
                } catch (e: Exception) {
                    // Errors are only logged; the crop view keeps its previous image.
                    it.onError(e)
                }
            }.subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ bitmap ->
                    viewbinding?.cropImageView?.setImageBitmap(bitmap)
                    croppedBitmap = bitmap
                }, {
                    logException(it)
                }).let {
                    disposal.add(it)
                }
        }
    }

    fun hideCrop() {
        viewbinding?.run {
            cropContainer.visibility = View.GONE
            printContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the crop view while loading so a stale image is not shown, and shows it again only on
     * success; on failure it stays hidden.
     */
    private fun getBitmapByPath(pagePath: String) {
        viewbinding?.cropImageView?.let {
            it.isVisible = false
        }
        Observable.create<Bitmap> {
            try {
                it.onNext(
                    Glide.with(App.getApplicationContext2())
                        .asBitmap()
                        .load(pagePath)
                        .submit()
                        .get()
                )
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ bitmap ->
                viewbinding?.cropImageView?.setImageBitmap(bitmap)
                croppedBitmap = bitmap

                viewbinding?.cropImageView?.let {
                    it.isVisible = true
                }
            }, {
                logException(it)
            }).let {
                disposal.add(it)
            }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Subscribes to bus events before the views are wired, so a StartDsFrom event can call
        // print() once setup is done.
        handleLocalEvent()

        viewbinding?.run {
            pager.apply {
                adapter = pagerAdapter
                PagerSnapper().attach(this, object : RVPagerStateListener {
                    // page is zero-based, so the label shows page + 1; for example, page 2 of 5
                    // items gives format(3, 5). viewModel.path follows the page so the crop button
                    // acts on the visible image.
                    override fun onPageSelected(page: Int) {
                        viewbinding?.tvIndex?.text =
                            getString(R.string.index_holder).format(page + 1, pagerAdapter.itemCount)

                        pagePosition = page

                        viewModel.path = pagerAdapter.getPath(page)
                    }

                    override fun onPageScroll(pagesState: List<VisiblePageState>) {
                    }

                    override fun onScrollStateChanged(state: RVPageScrollState) {
                    }
                })
            }

            save.setDebouncedClickListener {
                // When permission is missing, the request result handler calls save() once access
                // is granted.
                if (checkWritePermission()) {
                    save()
                } else {
                    requestWritePermission()
                }
            }

            btnPrint.setDebouncedClickListener {

                // A quota counts as reached only when the remaining count is exactly 0.
                val isDailyQuotaReached =
                    quotaManager.getRemaining(RemoteConfigKeys.printButtonThreshold.first) == 0
                val isWeeklyQuotaReached =
                    quotaManager.getRemaining(RemoteConfigKeys.printButtonSecondaryThreshold.first) == 0
                val enableDsHardLock = RemoteConfigKeys.enableDsHardLock.second == "NO"

                if (isDailyQuotaReached || isWeeklyQuotaReached) {
                    // Records where the limit was hit whenever either quota is used up, whichever
                    // branch follows.
                    pref.putString("PREF_REACH_LIMIT_AT", "cam_scan")
                }

                // With the flag "YES" and a quota reached while enableDsHardLock holds,
                // DirectStoreUtils is opened instead of printing. Otherwise printing waits on
                // viewModel.onPrintButtonEvent(). Without the flag, print() runs unconditionally.
                // The action is logged in every branch.
                if (RemoteConfigKeys.enableDsOnPrintButton.second == "YES") {
                    if ((isDailyQuotaReached || isWeeklyQuotaReached) && enableDsHardLock) {
                        DirectStoreUtils.start(
                            requireActivity(),
                            false,
                            false,
                            "limit",
                            fromScreen = ScreenType.EDIT_PHOTO
                        )
                    } else {
                        if (viewModel.onPrintButtonEvent()) {
                            print()
                        }
                    }
                } else {
                    print()
                }

                viewModel.logCamScanActionEvent(CamScanButton.PRINT_BUTTON)
            }
            btnSaveCrop.setDebouncedClickListener {
                viewbinding?.run {
                    // The crop result arrives asynchronously in the setOnCropImageCompleteListener
                    // callback below.
                    this.cropImageView.croppedImageAsync()
                }

                viewModel.logCamScanActionEvent(CamScanButton.SAVE_BUTTON)
            }

            // On crop completion, the result replaces croppedBitmap and is persisted for the image
            // index of the current page. A null result bitmap skips the save.
            cropImageView.setOnCropImageCompleteListener { view, result ->
                cropContainer.isVisible = false
                cropImageView.setImageBitmap(result.bitmap)
                croppedBitmap = result.bitmap
                RxBus.post(EditPhotoEvent)
                view.clearImage()

                selectedSet.elementAtOrNull(pagePosition)?.let { position ->
                    viewModel.saveToInternalStorage(result.bitmap ?: return@let, position).subscribe({
                        // Paths are re-read from CapturedImages after the save completes, in
                        // selectedSet order, so the pager keeps its page order.
                        val listPhotoPath = mutableListOf<String>()
                        selectedSet.forEach { index ->
                            CapturedImages.getOrCreateInstance()?.imagePaths?.get(index)?.let { path ->
                                listPhotoPath.add(path)
                            }
                        }
                        pagerAdapter.updatePaths(listPhotoPath)

                        viewbinding?.run {
                            pager?.run {
                                val o = this.viewTreeObserver
                                // Returns the pager to the cropped page after the next layout. The
                                // listener removes itself after one call. A ViewTreeObserver that
                                // is no longer alive throws if used, so the view's current
                                // observer is used instead.
                                o.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        viewbinding?.pager?.scrollToPosition(pagePosition)
                                        if (o.isAlive()) {
                                            o.removeOnGlobalLayoutListener(this)
                                        } else {
                                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        }
                                    }
                                })
                            }
                        }
                    }, {
                        logException(it)
                    })
                }
            }

            cropBtn.setDebouncedClickListener {
                // With no page path set, the crop button does nothing.
                viewModel.path?.let {
                    cropImageByPath(it)
                }
            }
        }


        // Set before observeResponse registers; LiveData delivers this latest value on observe,
        // which dismisses any leftover loading dialog.
        viewModel.showDialogLoading.value = Event(false)

        observeResponse()
    }

    /**
     * path: đường dẫn ảnh cần crop
     */
    private fun cropImageByPath(path: String) {
        // The container is shown before loading; getBitmapByPath keeps the image view hidden until
        // the bitmap is ready.
        viewbinding?.cropContainer?.isVisible = true
        getBitmapByPath(path)

        RxBus.post(CropModeEvent)

        viewModel.logCamScanActionEvent(CamScanButton.CROP_IMAGE)
    }

    private fun observeResponse() {
        // Each emission first dismisses any dialog found by tag, so at most one loading dialog is
        // shown; false only dismisses it.
        viewModel.showDialogLoading.observe(viewLifecycleOwner) {
            it.content?.let { isLoading ->
                val animDialog = childFragmentManager
                    .findFragmentByTag(AnimationDialog.TAG) as? DialogFragment
                animDialog?.dismiss()

                if (isLoading) {
                    AnimationDialog(R.string.loading).show(childFragmentManager, AnimationDialog.TAG)
                }
            }
        }
    }

    /**
     * Entry point that rebuilds the pager from image indexes. For example, {0, 5} with three
     * images yields one page and selectedSet {0}.
     */
    fun slideToIndex(
        selectedSet: Set<Int>
    ) {
        val listPhotoPath = mutableListOf<String>()
        val validSet = mutableSetOf<Int>()
        selectedSet.forEach {
            // Indices outside imagePaths are skipped, in the pager and in the kept set alike.
            if (it >= 0 && it < (CapturedImages.getOrCreateInstance()?.imagePaths ?: listOf()).size) {
                CapturedImages.getOrCreateInstance()?.imagePaths?.get(it)?.let { path ->
                    listPhotoPath.add(path)
                    validSet.add(it)
                }
            }
        }
        pagerAdapter.updatePaths(listPhotoPath)

        viewbinding?.run {
            tvIndex.text = getString(R.string.index_holder).format(1, pagerAdapter.itemCount)
            // Visibility uses the size of the set passed in, not the filtered one: the label is
            // hidden only when exactly one index was given.
            tvIndex.visibility = if (selectedSet.size == 1) View.INVISIBLE else View.VISIBLE
            pager?.run {
                val o = this.viewTreeObserver
                // Scrolls to the first page once the pager has laid out the new items.
                o.addOnGlobalLayoutListener(ScrollToPositionListener(this, o, this@CamSlideFragment, 0))
            }
        }

        // Reset after the adapter update, so page 0 maps to the first kept index. viewModel.path
        // is set without waiting for a page-selection callback.
        pagePosition = 0
        this.selectedSet.clear()
        this.selectedSet.addAll(validSet)

        viewModel.path = pagerAdapter.getPath(pagePosition)
    }

    companion object {
        private const val WRITE_EXTERNAL_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
        /**
         * Matched in onRequestPermissionsResult to tell this request apart from others.
         */
        private const val RC_WRITE_PERMISSION = 1314
    }

    private fun requestWritePermission() {
        requestPermissions(
            arrayOf(WRITE_EXTERNAL_PERMISSION),
            RC_WRITE_PERMISSION
        )
    }

    private fun checkWritePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            App.getApplicationContext2(),
            WRITE_EXTERNAL_PERMISSION
        ) == PackageManager.PERMISSION_GRANTED
    }


    @SuppressLint("WrongConstant")
    private fun save() {
        // Checked again here because save() is also reached from the permission result.
        if (ContextCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(requireActivity(), R.string.write_permission, Toast.LENGTH_SHORT).show()
            return
        }

        val folder = File(Environment.getExternalStorageDirectory(), "smart_printer")
        // The mkdirs() result is not checked; a failed write below is caught instead.
        if (!folder.exists()) folder.mkdirs()
        croppedBitmap?.let {
            // Named by the current millisecond, so two saves in the same millisecond would target
            // the same file.
            val photoFile = File(folder, "crop_${System.currentTimeMillis()}.jpeg")

            try {
                FileOutputStream(photoFile).use { fileOutputStream ->
                    it.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                // On a write failure, the gallery insert and the success toast are skipped.
                logException(e)
                return@let
            }

            photoFile.absolutePath.let { bitMapPath ->
                addImageToGallery(bitMapPath)
            }

            logDebug("picture saved, path: " + photoFile.absolutePath)

            Toast.makeText(requireActivity(), R.string.photo_saved, Toast.LENGTH_SHORT).show()
        }
    }

    private fun addImageToGallery(filePath: String) {
        // Adds a MediaStore row whose DATA column points at the written file, so the gallery can
        // list it; the returned Uri is not used.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.DATA, filePath)
        activity?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun print() {
        val listPhotoPath = mutableListOf<String>()
        // The loading dialog is shown only for more than one image; for one image, only the
        // Event(false) calls run.
        if (selectedSet.size > 1) {
            viewModel.showDialogLoading.value = Event(true)
        }

        Completable.create { emitter ->
            CapturedImages.getOrCreateInstance()?.imagePaths?.let { images ->
                selectedSet.forEach {
                    // Paths follow selectedSet order; an index outside images throws inside create
                    // and ends in the error callback.
                    listPhotoPath.add(images[it])
                }
                context?.let { appContext ->
                    PrintUtils.printImage(listPhotoPath, appContext) { file ->
                        file?.let {
                            // Resolves to the print(File) overload; a null file from PrintUtils is
                            // ignored.
                            print(file)
                        }
                    }
                }
                // Completes only inside the imagePaths let block, right after printImage is
                // called.
                emitter.onComplete()
            }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewModel.showDialogLoading.value = Event(false)
                // On success, the dialog is hidden and viewModel.onRating runs while the activity
                // is attached.
                activity?.let { viewModel.onRating(it) }
            }, {
                viewModel.showDialogLoading.value = Event(false)
                logException(it)
            })
    }

    private fun print(file: File) {
        // Must be set before createPDFPrintJob, which reads it. The job data must be given to
        // PrintUtil before PrintUtil.print starts.
        userPickedUri = Uri.fromFile(file)
        createPDFPrintJob()
        PrintUtil.setPrintJobData(printJobData)
        PrintUtil.print(activity as AppCompatActivity)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_WRITE_PERMISSION) {
            // An empty grantResults, as for a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                save()
            } else {
                // After a denial, a rationale dialog is shown when Android allows another prompt.
                // Otherwise, such as after a "don't ask again" denial, an indefinite snackbar
                // opens this app's settings page.
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), WRITE_EXTERNAL_PERMISSION)) {
                    permissionsNotGranted()
                } else {
                    viewbinding?.root?.let {
                        it.showSnackbar(
                            R.string.write_permission,
                            R.string.setting,
                            length = Snackbar.LENGTH_INDEFINITE
                        ) {
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            val uri = Uri.fromParts("package", activity?.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewer?.run { throw NullPointerException() }
    }

    private fun permissionsNotGranted() {
        activity?.let {
            val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(it)
            alertBuilder.setTitle(getString(R.string.permission_required))
            alertBuilder.setMessage(getString(R.string.write_permission))
            alertBuilder.setCancelable(false)
            // Grant re-requests the permission; the dialog cannot be cancelled, so the user must
            // press it.
            alertBuilder.setPositiveButton(getString(R.string.grant)) { dialog, which ->
                this.requestWritePermission()
            }

            val alert: AlertDialog = alertBuilder.create()
            alert.show()
        }
    }

    private fun createPDFPrintJob() {
        // One A4 item with zero margins and centered scaling, built from the file set in
        // print(File).
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val pdfAsset = PDFAsset(userPickedUri, false)

        val pdfPrintItem = PDFPrintItem(
            PrintAttributes.MediaSize.ISO_A4,
            margins,
            PrintItem.ScaleType.CENTER,
            pdfAsset
        )

        printJobData = PrintJobData(activity, pdfPrintItem)
        // The item is passed to the constructor and also added through addPrintItem.
        printJobData?.addPrintItem(pdfPrintItem)
    }

    private fun loadPreviewImage(holder: ImageView, rotatedBitmap: Bitmap) {
        // Glide.with(this) ties the request to this fragment's lifecycle; the RequestOptions are
        // defaults.
        Glide.with(this)
            .load(rotatedBitmap)
            .apply(RequestOptions())
            .into(holder)
    }

    private fun handleLocalEvent() {
        // one CompositeDisposable per view, kept by the bus
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        logDebug("Rxbus, New event listener: $viewUUID")
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher.ofType(StartDsFrom::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { startDsFrom ->
                    if (startDsFrom.fromScreen == ScreenType.EDIT_PHOTO) {
                        print()
                    }
                }
        )
    }

}
