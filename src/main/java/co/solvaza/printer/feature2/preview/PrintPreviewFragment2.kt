/*
 * Shows a printable's pages as a swipeable image preview and, on the print button, downloads any
 * remote pages to local files before handing them to a print flow. setupView reads a
 * LocalPrintable from the arguments, and updatePreview fills listImgPreview, which the back and
 * next buttons page through using currentIndex. Printing runs checkDownloadPrintable, then
 * print(), which turns each produced file into a PDF print job through print(File) and
 * createPDFPrintJob. The userPickedUri and printJobData fields carry state between these steps, so
 * the URI must be set before the job is built.
 */
package co.solvaza.printer.feature2.preview

import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import co.solvaza.library.extension.logDebug
import co.solvaza.library.extension.showToast
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.FragmentPrintPreviewBinding
import co.solvaza.printer.extension.safeNavigateUp
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.printpreview.PrintPreviewViewModel
import co.solvaza.printer.features.printshare.utils.setupToolbar
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppLog
import unnamed.BusEvent
import unnamed.LimitConfig
import unnamed.LocalPrintable
import unnamed.PrefManager
import unnamed.PrintHelper
import unnamed.QuotaManager
import unnamed.SchedulerProvider
import unnamed.StorageUtils
import unnamed.gone
import unnamed.setOnSafeClick
import unnamed.visible
import java.io.File

class PrintPreviewFragment2 : BaseFragment<FragmentPrintPreviewBinding>(FragmentPrintPreviewBinding::class.java) {
    /**
     * Built by createPDFPrintJob and read by print(File) when the job is started.
     */
    private var printJobData: PrintJobData? = null
    /**
     * Set by print(File) just before createPDFPrintJob reads it into the PDF asset.
     */
    private var userPickedUri: Uri? = null

    override val viewModel: PrintPreviewViewModel by inject()

    /**
     * Index into listImgPreview of the page on screen; reset to 0 by updatePreview.
     */
    private var currentIndex = 0
    /**
     * Replaced by updatePreview and again after downloads finish, so later prints reuse the stored
     * local paths.
     */
    private var localPrintable: LocalPrintable? = null

    private val printableSource: PrintableSource by inject()

    private val schedulers: SchedulerProvider by inject()

    private val quotaManager: QuotaManager by inject()
    private val pref: PrefManager by inject()

    private val storage = FirebaseStorage.getInstance("gs://YOUR_FIREBASE_BUCKET")

    private val billingClientManager: BillingClientManager by inject()

    /**
     * Holds either the local paths or the storage paths, whichever updatePreview chose, in
     * comma-split order.
     */
    private val listImgPreview = mutableListOf<String>()

    /**
     * Downloads every storage path only when no local paths exist yet, then prints; if local paths
     * are present it prints at once, and with no storage paths it just hides the loader.
     */
    private fun checkDownloadPrintable() {
        this.showLoading()
        if(localPrintable?.localPaths.isNullOrEmpty()) {
            //Download and store , set local path
            val file = File(ContextWrapper(App.instance).filesDir.toString(), "download_printable")
            if (!file.exists()) {
                file.mkdirs()
            }
            // The comma-separated storage paths map one to one onto download target files,
            // numbered by their position.
            val storagePaths = localPrintable?.storagePaths?.split(",") ?: emptyList()
            if (!localPrintable?.storagePaths.isNullOrEmpty()) {
                val totalPrint = storagePaths.size
                // Keyed by index so the joined result keeps storage order even when downloads
                // finish out of order; for "a,b" finishing b then a, the values still join as the
                // _0 path then the _1 path.
                val localPaths = sortedMapOf<Int, String>()
                storagePaths.forEachIndexed { index, s ->
                    val newFile = File(file, "${localPrintable?.productName}_${localPrintable?.paperType}_${localPrintable?.printId}_$index.png")
                    printableSource.download(newFile.absolutePath, s, onSuccess = {
                        localPaths[index] = newFile.absolutePath
                        if (localPaths.size == totalPrint) {
                            localPrintable?.copy(
                                localPaths = if (localPaths.size == 1) newFile.absolutePath else localPaths.values.joinToString(",")
                            )?.let { printable ->
                                viewModel.updatePrintableLocalPath(printable)
                                localPrintable = printable
                            }
                            hideLoading()
                            print()
                        }
                    }, onFailed = {
                        CoroutineScope(Dispatchers.Main).launch {
                            hideLoading()
                            "Please check your network".showToast(false)
                        }
                    })
                }
            } else {
                hideLoading()
            }
        } else {
            hideLoading()
            print()
        }
    }

    /**
     * Wraps the file at userPickedUri as an A4 PDF with zero margins, centered, so print(File)
     * must set the URI first.
     */
    private fun createPDFPrintJob() {
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val scaleType = PrintItem.ScaleType.CENTER
        val item = PDFPrintItem(
            PrintAttributes.MediaSize.ISO_A4,
            margins, scaleType,
            PDFAsset(userPickedUri, false)
        )
        this.printJobData = PrintJobData(activity, item).apply { a(item) }
    }

    /**
     * Keeps one CompositeDisposable per viewUUID in RxBus.tracking, creating it on first use, and
     * adds this screen's subscription to it.
     */
    private fun handleLocalEvent() {
        val bus = RxBus
        if (bus.tracking[viewUUID] == null) {
            bus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".logDebug()
        bus.tracking[viewUUID]?.add(
            bus.publisher.ofType(BusEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // events of this type trigger nothing on this screen
                }
        )
    }

    /**
     * Splits the local paths and hands them to PrintUtils on the io scheduler; each non-null file
     * the callback returns is sent to print(File).
     */
    internal fun print() {
        val listImg = localPrintable?.localPaths?.split(",") ?: emptyList()
        Completable.create { emitter ->
            if (context != null) {
                activity?.let { a ->
                    with(PrintUtils) {
                        a.printImageWithPrintShare(listImg) { file ->
                            if (file != null) {
                                this@PrintPreviewFragment2.print(file)
                            }
                        }
                    }
                }
            }
            // Completion is signalled once the PrintUtils call returns, after which the success
            // handler asks the view model for a rating on the main scheduler.
            emitter.onComplete()
        }.subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe({
                activity?.let { a ->
                    viewModel.onRating(a)
                }
            }, {
                AppLog.error(it)
            })
    }

    override fun setupView(savedInstanceState: Bundle?) {
        handleLocalEvent()
        // The PRINTABLE_DATA argument is a JSON form of LocalPrintable decoded with Gson.
        arguments?.let { b ->
            b.getString("PRINTABLE_DATA")?.let { json ->
                try {
                    // If the JSON fails to parse, the exception is logged and the preview stays
                    // empty.
                    val data = Gson().fromJson(json, LocalPrintable::class.java)
                    updatePreview(data)
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
        }
        setupToolbar(
            title = getString(R.string.print_preview),
            iconLeft = R.drawable.ic_left_arrow
        ) {
            this@PrintPreviewFragment2.safeNavigateUp()
        }
        viewbinding?.apply {
            btnPrint.setOnSafeClick {
                // When retry is enabled the quota and store checks are skipped entirely.
                if (billingClientManager.retryEnabled) {
                    checkDownloadPrintable()
                    return@setOnSafeClick
                }
                // If either the gallery or the camera quota has reached zero, the limit source is
                // recorded as "gallery".
                if(quotaManager.remainingQuota(LimitConfig.galleryKeys().first) == 0 ||
                    quotaManager.remainingQuota(LimitConfig.cameraKeys().first) == 0) {
                    pref.save("PREF_REACH_LIMIT_AT", "gallery")
                }
                if (LimitConfig.storeEnabled().second == "YES") {
                    // Printing proceeds when both quotas are above zero or the store fallback is
                    // anything but "NO"; for example, gallery at 0 with fallback "NO" opens the
                    // store screen instead.
                    if ((quotaManager.remainingQuota(LimitConfig.galleryKeys().first) != 0 &&
                                quotaManager.remainingQuota(LimitConfig.cameraKeys().first) != 0) ||
                        LimitConfig.storeFallback().second != "NO"
                    ) {
                        // The view model may still veto the print, in which case nothing is
                        // downloaded.
                        val canPrint = viewModel.onPrintButtonEvent()
                        if (!canPrint) return@setOnSafeClick
                        checkDownloadPrintable()
                    } else {
                        DirectStoreUtils.start(
                            requireActivity(),
                            false,
                            false,
                            "limit",
                            fromLimit = true,
                            screen = ScreenType.PRINT_PREVIEW
                        )
                    }
                } else {
                    // With the store check off, printing goes ahead without any quota test.
                    checkDownloadPrintable()
                }
            }
            activity?.let { a ->
                icBack.setOnSafeClick {
                    if (currentIndex > 0) {
                        currentIndex--
                        updateUi(
                            a,
                            ivPreview,
                            if (listImgPreview[currentIndex].contains("gs://")) StorageUtils.getDownloadUrl(
                                storage,
                                listImgPreview[currentIndex],
                                this@PrintPreviewFragment2::class.java.name
                            ) else listImgPreview[currentIndex]
                        )
                        // The counter is one-based; on page index 1 of 3 it reads "2/3".
                        process.text = "${currentIndex + 1}/${listImgPreview.size}"
                        if (currentIndex == 0) {
                            icBack.gone()
                        }
                        if (currentIndex < listImgPreview.size - 1) {
                            icNext.visible()
                        }
                    }
                }
                // Steps one page forward; with 3 pages, moving from index 1 to 2 shows "3/3" and
                // hides the next button.
                icNext.setOnSafeClick {
                    if (currentIndex < listImgPreview.size - 1) {
                        currentIndex++
                        updateUi(
                            a,
                            ivPreview,
                            if (listImgPreview[currentIndex].contains("gs://")) StorageUtils.getDownloadUrl(
                                storage,
                                listImgPreview[currentIndex],
                                this@PrintPreviewFragment2::class.java.name
                            ) else listImgPreview[currentIndex]
                        )
                        process.text = "${currentIndex + 1}/${listImgPreview.size}"
                        if (currentIndex > 0) {
                            icBack.visible()
                        }
                        if (currentIndex == listImgPreview.size - 1) {
                            icNext.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets paging and fills listImgPreview from local paths when present, otherwise from storage
     * paths, then loads the first page.
     */
    fun updatePreview(local: LocalPrintable) {
        currentIndex = 0
        listImgPreview.clear()
        localPrintable = local
        viewbinding?.let {
            it.icBack.gone()
            activity?.let { a ->
                AppLog.debug("SAMLINK STORAGE = ${localPrintable?.storagePaths}")
                if (localPrintable?.localPaths.isNullOrEmpty()) {
                    val images = localPrintable?.storagePaths?.split(",") ?: emptyList()
                    listImgPreview.addAll(images)
                    if (images.isNotEmpty()) updateUi(
                        a,
                        it.ivPreview,
                        if (images[currentIndex].contains("gs://")) StorageUtils.getDownloadUrl(
                            storage,
                            images[currentIndex],
                            this@PrintPreviewFragment2::class.java.name
                        ) else images[currentIndex]
                    )
                } else {
                    val images = localPrintable?.localPaths?.split(",") ?: emptyList()
                    listImgPreview.addAll(images)
                    if (images.isNotEmpty()) updateUi(a, it.ivPreview, images[currentIndex])
                }
                it.process.text = "${currentIndex + 1}/${listImgPreview.size}"
                // A single page hides both the counter and the next button, since there is nothing
                // to page to.
                if (listImgPreview.size == 1) {
                    it.process.gone()
                    it.icNext.gone()
                } else {
                    it.process.visible()
                    it.icNext.visible()
                }
            }
        }
    }

    /**
     * imgPath is Any? so it can take either a plain path string or the value returned by
     * getDownloadUrl; Glide shows a spinning circular placeholder and cross-fades to the image.
     */
    private fun updateUi(activity: FragmentActivity, iv: ImageView, imgPath: Any?) {
        CircularProgressDrawable(activity).apply {
            this.strokeWidth = 5f
            this.centerRadius = 30f
            this.start()
        }.let { progress ->
            Glide.with(activity)
                .load(imgPath)
                .placeholder(progress)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv)
        }
    }

    /**
     * The steps must run in this order: set the URI, build the job from it, start the job, then
     * show the dialog.
     */
    internal fun print(finalFile: File) {
        userPickedUri = Uri.fromFile(finalFile)
        createPDFPrintJob()
        PrintHelper.startPrintJob(this@PrintPreviewFragment2.printJobData)
        PrintHelper.showPrintDialog(
            this@PrintPreviewFragment2.activity as AppCompatActivity?
        )
    }

    /**
     * Finds the loading fragment registered under LoadingView's simple name and dismisses it.
     */
    override fun hideLoading() {
        val simpleName = LoadingView::class.java.simpleName
        val holder = maintainFragmentList[simpleName]
        var loadingView: LoadingView? = null
        if (holder != null) {
            // recreate the loading fragment when it is missing or being removed
            if (holder.fragment != null) {
                if (holder.fragment?.isRemoving == true) {
                    holder.fragment = holder.creator.invoke()
                }
            } else {
                holder.fragment = holder.creator.invoke()
            }
            loadingView = holder.fragment as? LoadingView
        }
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would throw
        // after the host state is saved.
        loadingView?.dismissAllowingStateLoss()
    }
}
