/*
 * Shows a printable's pages as a preview that the back and next buttons page through, and sends
 * them to the HP print flow when the print button is pressed. updatePreview must run first: it
 * stores the LocalPrintable and fills listImgPreview from localPath, or from the comma-separated
 * fullPath when there is no local copy. Pressing print passes a lifetime or quota check, which may
 * open the direct store instead, and otherwise calls checkDownloadPrintable. That method downloads
 * any remote pages into app storage, saves the joined local paths through the view model and then
 * calls print(). print() hands the local paths to PrintUtils.printImage, and each file it returns
 * becomes an A4 PDF print job for PrintUtil.
 */
package co.solvaza.printer.features.printpreview

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.rxjava3.core.Completable
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.FragmentPrintPreviewBinding
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils
import com.google.firebase.storage.FirebaseStorage
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.PDFAsset
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.KeyValueStore
import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable
import unnamed.QuotaManager
import unnamed.RemoteConfigKeys
import unnamed.SchedulerProvider
import unnamed.StartDsFrom
import timber.log.Timber
import unnamed.hide
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.printLog
import kotlinx.coroutines.Dispatchers
import unnamed.setDebouncedClickListener
import unnamed.show
import unnamed.showToastWithAppContext
import com.hp.mss.hpprint.util.PrintUtil

class PrintPreviewFragment :
        BaseFragment<FragmentPrintPreviewBinding>(FragmentPrintPreviewBinding::class.java) {
    override val viewModel: PrintPreviewViewModel by inject()
    private val printableSource: PrintableSource by inject()
    private val schedulers: SchedulerProvider by inject()
    private val quotaManager: QuotaManager by inject()
    private val pref: KeyValueStore by inject()
    private val storage: FirebaseStorage =
            FirebaseStorage.getInstance("gs://your-project-id.appspot.com")
    private val billingClientManager: BillingClientManager by inject()

    /**
     * Set by updatePreview and replaced by a copy with localPath filled once every remote page has
     * been downloaded; checkDownloadPrintable and print() both read it.
     */
    var localPrintable: LocalPrintable? = null
    /**
     * Rebuilt by createPDFPrintJob for each file just before it is handed to PrintUtil.
     */
    private var printJobData: PrintJobData? = null
    /**
     * The file URI of the page being printed; print(file) sets it before createPDFPrintJob reads
     * it.
     */
    private var userPickedUri: Uri? = null
    /**
     * Index into listImgPreview of the page shown; updatePreview resets it to 0.
     */
    private var currentIndex = 0

    /**
     * Holds either the remote fullPath entries or the local paths, depending on which one
     * updatePreview found.
     */
    private val listImgPreview = mutableListOf<String>()

    private fun checkDownloadPrintable() {
        // Without a local path the remote images are downloaded first.
        if (localPrintable?.localPath.isNullOrEmpty()) {
            // Pages go into a download_printable folder under the app's internal files directory,
            // which mkdirs creates on first use.
            val path: String = ContextWrapper(App.getInstance()).filesDir.toString()
            val directory = File(path, "download_printable")
            if (!directory.exists()) directory.mkdirs()

            // Split only when the guard below passes; if fullPath is null or empty, nothing is
            // downloaded or printed.
            val listDownloadUri = localPrintable?.fullPath?.split(",") ?: emptyList()
            // Download each remote image, then print once all of them are saved.
            if (localPrintable?.fullPath?.isNotEmpty() == true) {
                // Keyed by page index, so the joined paths stay in page order whatever order the
                // downloads finish in. For example, with three URLs finishing in the order 2, 0,
                // 1, the map still joins as page0,page1,page2.
                val listPhotoDownloaded = sortedMapOf<Int, String>()

                // Each file name carries itemName, printableName, id and the index, so pages of
                // one printable do not overwrite each other.
                listDownloadUri.forEachIndexed { index, downloadPath ->
                    val file =
                            File(
                                    directory,
                                    "${localPrintable?.itemName}_${localPrintable?.printableName}_${localPrintable?.id}_$index.png"
                            )

                    // A failed download shows a network toast and adds nothing to the map. The
                    // count then never reaches the total, so print() is not called for that
                    // attempt.
                    printableSource.downloadFromAws(
                            outputFileName = file.absolutePath,
                            urlString = downloadPath,
                            onSuccess = {
                                listPhotoDownloaded[index] = file.absolutePath
                                if (listPhotoDownloaded.size == listDownloadUri.size) {
                                    // All done, call print.
                                    this.localPrintable
                                            ?.copy(
                                                    localPath =
                                                            if (listPhotoDownloaded.size == 1) {
                                                                // With one page the map holds only this file, so its
                                                                // path equals the joined value.
                                                                file.absolutePath
                                                            } else {
                                                                listPhotoDownloaded.values.joinToString(
                                                                        ","
                                                                )
                                                            },
                                            )
                                            ?.let { printable ->
                                                viewModel.updatePrintableLocalPath(printable)
                                                // Stored before print() runs, because print() reads
                                                // localPath from this field.
                                                this.localPrintable = printable
                                            }
                                    print()
                                }
                            },
                            onError = {
                                CoroutineScope(Dispatchers.IO).launch {
                                    "Please check your network".showToastWithAppContext(false)
                                }
                            }
                    )
                }
            }
        } else {
            // Already downloaded, send directly to print.
            print()
        }
    }

    /**
     * Needs userPickedUri to be set already; the page is laid out on ISO A4 with zero margins and
     * centred scaling.
     */
    private fun createPDFPrintJob() {
        // print in a4 size with no margin
        val margins = PrintAttributes.Margins(0, 0, 0, 0)
        val printItem =
                PDFPrintItem(
                        PrintAttributes.MediaSize.ISO_A4,
                        margins,
                        PrintItem.ScaleType.CENTER,
                        PDFAsset(userPickedUri, false)
                )
        // The same item is given to the constructor and then added again through addPrintItem.
        printJobData = PrintJobData(activity, printItem)
        printJobData?.addPrintItem(printItem)
    }

    private fun handleLocalEvent() {
        RxBus.run {
            // One CompositeDisposable is kept per viewUUID. Creating it only when absent means repeated setup
            // reuses the same entry.
            if (tracking[viewUUID] == null) {
                tracking[viewUUID] = CompositeDisposable()
            }
            "Rxbus, New event listener: $viewUUID".printLog()
            // Events are handled on the main thread because checkDownloadPrintable may go straight
            // on to printing and rating.
            tracking[viewUUID]?.add(
                    publisher.ofType(StartDsFrom::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Only events tagged with the print preview screen start the
                                // download-and-print path. This is the same ScreenType that
                                // setupView passes to DirectStoreUtils.start.
                                if (it.fromScreen ==
                                                ScreenType.PRINT_PREVIEW
                                ) {
                                    checkDownloadPrintable()
                                }
                            }
            )
        }
    }

    /**
     * Prints whatever localPath holds, so it relies on checkDownloadPrintable having filled it. A
     * null localPath gives an empty list.
     */
    fun print() {
        val listUri =
                localPrintable?.localPath?.split(",")
                        ?: emptyList()
        // The work runs on the io scheduler. PrintUtils.printImage receives the paths and a
        // callback, and the callback sends each non-null file to the private print(file) overload.
        Completable.create {
                    context?.let { context ->
                        PrintUtils.printImage(
                                listUri,
                                context,
                                { file ->
                                    if (file != null) {
                                        print(
                                                file,
                                        )
                                    }
                                },
                        )
                    }
                    // Completes once printImage returns. When the context is null it completes
                    // without printing, and the rating prompt still follows.
                    it.onComplete()
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { activity?.let { viewModel.onRating(it) } },
                        { Timber.e(it) }
                )
    }

    /** A gs:// path is loaded through its storage reference; any other path or URL as it is. */
    private fun previewSource(path: String): Any =
        if (path.contains("gs://")) storage.getReferenceFromUrl(path) else path

    /**
     * Loads the source into the preview with a spinning placeholder and a cross-fade. The source
     * may be a storage reference or a plain path or URL.
     */
    private fun updateUi(activity: FragmentActivity, ivPreview: ImageView, source: Any) {
        val circularProgressDrawable = CircularProgressDrawable(activity)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()
        Glide.with(activity)
                .load(source)
                .placeholder(circularProgressDrawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivPreview)
    }

    /**
     * Registers the RxBus listener first and then wires the print and page buttons.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        handleLocalEvent()
        viewbinding?.run {
            btnPrint.setDebouncedClickListener {
                // Lifetime users skip every quota and remote config check.
                if (billingClientManager.isLifetime()) {
                    this@PrintPreviewFragment.checkDownloadPrintable()
                } else {
                    // Each threshold's first value is passed as the quota key. Reaching zero on
                    // either quota records gallery under PREF_REACH_LIMIT_AT, whichever branch
                    // follows.
                    if (quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonSecondaryThreshold.first) == 0 ||
                            quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonThreshold.first) == 0) {
                        pref.putString("PREF_REACH_LIMIT_AT", "gallery")
                    }
                    // When the direct store is not enabled for this button, printing proceeds
                    // without further checks.
                    if (RemoteConfigKeys.instance.enableDsOnPrintButton.second == "YES") {
                        // The direct store opens instead of printing only when a quota is used up
                        // and enableDsHardLock is exactly NO. With any other hard lock value, or
                        // quota left, the view model decides.
                        if ((quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonSecondaryThreshold.first) == 0 ||
                                        quotaManager.getRemaining(RemoteConfigKeys.instance.printButtonThreshold.first) == 0) &&
                                        RemoteConfigKeys.instance.enableDsHardLock.second == "NO") {
                            DirectStoreUtils.start(
                                    requireActivity(),
                                    false,
                                    false,
                                    "limit",
                                    fromScreen = ScreenType.PRINT_PREVIEW
                            )
                        } else {
                            // Printing proceeds only when onPrintButtonEvent returns true.
                            if (viewModel.onPrintButtonEvent())
                                    this@PrintPreviewFragment.checkDownloadPrintable()
                        }
                    } else {
                        this@PrintPreviewFragment.checkDownloadPrintable()
                    }
                }
            }
            activity?.let { activity ->
                icBack.setDebouncedClickListener {
                    // Going back from index 0 does nothing. At index 0 the back button is hidden,
                    // and next is shown again whenever a later page exists.
                    if (currentIndex > 0) {
                        currentIndex -= 1
                        updateUi(activity, ivPreview, previewSource(listImgPreview[currentIndex]))
                        // The counter is 1-based; with three pages at index 1 it reads 2/3.
                        process.text = "${currentIndex + 1}/${listImgPreview.size}"
                        if (currentIndex == 0) {
                            icBack.hide()
                        }
                        if (currentIndex < listImgPreview.size - 1) {
                            icNext.show()
                        }
                    }
                }
                icNext.setDebouncedClickListener {
                    // For example, with three pages, next moves 0→1 and shows back, then 1→2 and
                    // hides next, so the counter reads 3/3.
                    if (currentIndex < listImgPreview.size - 1) {
                        currentIndex += 1
                        updateUi(activity, ivPreview, previewSource(listImgPreview[currentIndex]))
                        process.text = "${currentIndex + 1}/${listImgPreview.size}"
                        if (currentIndex > 0) {
                            icBack.show()
                        }
                        if (currentIndex == listImgPreview.size - 1) {
                            icNext.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets paging to the first page before loading a new printable, so an index from an earlier,
     * longer list cannot point past the new one.
     */
    fun updatePreview(local: LocalPrintable) {
        currentIndex = 0
        listImgPreview.clear()
        this.localPrintable = local
        viewbinding?.run {
            icBack.hide()
            activity?.let { act ->
                Timber.d("ALEXLINK STORAGE = ${localPrintable?.fullPath}")

                if (localPrintable?.localPath.isNullOrEmpty()) {
                    val listPhotoOnline = localPrintable?.fullPath?.split(",") ?: emptyList()
                    listImgPreview.addAll(listPhotoOnline)
                    if (listPhotoOnline.isNotEmpty()) {
                        updateUi(act, ivPreview, previewSource(listImgPreview[currentIndex]))
                    }
                } else {
                    val listPhotoOnline = localPrintable?.localPath?.split(",") ?: emptyList()
                    listImgPreview.addAll(listPhotoOnline)
                    if (listPhotoOnline.isNotEmpty()) {
                        // Local paths are passed to Glide as they are, without previewSource.
                        updateUi(act, ivPreview, listImgPreview[currentIndex])
                    }
                }

                process.text = "${currentIndex + 1}/${listImgPreview.size}"
                // A single page hides both the counter and the next button. Any other size,
                // including zero, shows them.
                if (listImgPreview.size == 1) {
                    process.hide()
                    icNext.hide()
                } else {
                    process.show()
                    icNext.show()
                }
            }
        }
    }

    /**
     * Turns one rendered file into a PDF print job and starts PrintUtil's print flow. It is called
     * once for each file that printImage hands back.
     */
    private fun print(
            file: File,
    ) {
        userPickedUri = file.toUri()
        createPDFPrintJob()
        // The job data must be set before PrintUtil.print starts. The cast below requires the
        // fragment to be attached to an AppCompatActivity.
        PrintUtil.setPrintJobData(printJobData)
        PrintUtil.print(activity as AppCompatActivity)
    }
}
