/*
 * Previews what the user is about to print and starts printing on demand. Launch extras give the
 * source screen, a JSON-encoded gallery item and a file URI. setupView reads them once and shows
 * either an image through Glide or a PDF rendered page by page into PdfPageAdapter. The print
 * button logs a click, then either sends the file or image URL to printing or opens the store
 * screen. totalPageCount and currentPageIndex are shared by the PDF render step and the scroll
 * listener to drive the page indicator.
 */
package co.solvaza.printer.feature2.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle

import androidx.print.PrintHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.EventTracker
import co.solvaza.printer.base_lib.base.BaseActivity
import co.solvaza.printer.base_lib.extension.setVisible
import co.solvaza.printer.base_lib.management.PrintFrom
import co.solvaza.printer.base_lib.management.PrintPreviewEventName
import co.solvaza.printer.databinding.ActivityPreviewBeforePrintBinding
import co.solvaza.printer.utils.DirectStoreUtils
import co.solvaza.printer.utils.PrintUtils

import com.bumptech.glide.Glide
import com.google.gson.Gson

import unnamed.AppLog
import unnamed.CornerTransformation
import unnamed.ImageCacheMode
import unnamed.ImageTarget
import unnamed.ImageTransitions
import unnamed.KoinLocator
import unnamed.PrintApplicationData
import unnamed.RxEvent
import unnamed.TargetTransition

class PreviewBeforePrintActivity :
    BaseActivity<ActivityPreviewBeforePrintBinding>(ActivityPreviewBeforePrintBinding::class.java) {
    /**
     * Resolved from the root scope on first use. LazyThreadSafetyMode.NONE does no locking, so
     * first access must come from a single thread.
     */
    private val billingClientManager: BillingClientManager by lazy(LazyThreadSafetyMode.NONE) {
        KoinLocator.koinOf(this).registry.rootScope.get(BillingClientManager::class, null, null) as BillingClientManager
    }

    override val viewModel: PreviewBeforePrintViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinLocator.koinOf(this).registry.rootScope.get(PreviewBeforePrintViewModel::class, null, null)
            as PreviewBeforePrintViewModel
    }

    /**
     * Glide placeholder spinner, started as soon as it is created, with a 5 px stroke and a 30 px
     * radius.
     */
    private val circularProgressDrawable by lazy {
        CircularProgressDrawable(this@PreviewBeforePrintActivity).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
    }

    private var fromScreen: PrintFrom? = null
    private var galleryData: PrintApplicationData? = null
    private var fileUri: Uri? = null
    private lateinit var pdfAdapter: PdfPageAdapter

    /**
     * Page count of the last rendered PDF and the zero-based index of the first visible page, both
     * read by updatePageIndicator.
     */
    private var totalPageCount = 0
    private var currentPageIndex = 0

    override fun setupView(savedInstanceState: Bundle?) {
        initializeView()
    }

    private fun initializeView() {
        // Each extra is optional. A missing key leaves its field null, and its branch below is
        // skipped.
        fromScreen = intent?.getStringExtra("print_from")?.let {
            PrintFrom.fromValue(it)
        }
        galleryData = intent?.getStringExtra("PRINTABLE_DATA")?.let {
            Gson().fromJson(it, PrintApplicationData::class.java)
        }
        fileUri = intent?.getStringExtra("fileUri")?.let {
            Uri.parse(it)
        }

        fromScreen?.let {
            EventTracker.accept(
                RxEvent(
                    PrintPreviewEventName.PREVIEW_PRINT_IMP.value,
                    it.value
                )
            )
        }
        galleryData?.let {
            displayImage(imageUrl = it.imageUrl)
        }
        // Runs after the gallery branch, so when both extras are present the file preview is
        // applied last and decides what is visible.
        fileUri?.let {
            displayFileFromUri(it)
        }

        setupListeners()
    }

    private fun setupListeners() {
        viewbinding.btnCancel.setOnClickListener {
            finish()
        }

        viewbinding.btnPrint.setOnClickListener {
            handlePrintAction()
        }
    }

    private fun handlePrintAction() {
        // All click handling sits inside this block, so without the print_from extra the print
        // button does nothing.
        fromScreen?.let {
            EventTracker.accept(
                RxEvent(
                    PrintPreviewEventName.PREVIEW_PRINT_CLICK.value,
                    it.value
                )
            )
            // When retryEnabled is true the print flow opens directly. Otherwise the store screen
            // starts with the source's valueUpdate and no close button.
            if (billingClientManager.retryEnabled) {
                openPrintSystem()
            } else {
                DirectStoreUtils.start(
                    this,
                    coldStart = true,
                    isPremium = true,
                    from = it.valueUpdate,
                    showCloseButton = false
                )
            }
        }
    }

    private fun openPrintSystem() {
        fileUri?.let { uri ->
            val mimeType = (
                contentResolver.getType(uri)
                    ?: PrintUtils.getMimeTypeFromExtension(
                        uri.path?.substringAfterLast(".") ?: "",
                    )
            )
            when {
                // Only PNG, JPEG and WebP go to image printing here, while the preview accepts any
                // image/ type.
                listOf("image/png", "image/jpeg", "image/webp").contains(
                    mimeType,
                )
                -> {
                    PrintUtils.printImageByUri(
                        uri, this,
                    ) {
                    }
                }

                mimeType == "application/pdf" -> {
                    PrintUtils.printPdfFile(this, uri)
                }

                else -> AppLog.log(
                    "Unsupported file type: $mimeType",
                )
            }
        }
        // Not an else branch: if both a file URI and a gallery image URL are present, both are
        // sent to printing.
        galleryData?.let {
            it.imageUrl?.let { url ->
                handleImageUrlPrint(url)
            }
        }
    }

    private fun displayFileFromUri(uri: Uri) {
        // Any exception from type lookup or PDF rendering is caught here and only logged.
        try {
            val mimeType = contentResolver.getType(uri)
                ?: PrintUtils.getMimeTypeFromExtension(uri.path?.substringAfterLast(".") ?: "")
            when {
                mimeType?.startsWith("image/") == true -> {
                    displayImage(uri)
                }
                mimeType == "application/pdf" -> displayPdf(uri)
                else -> {
                    AppLog.log("Unsupported file type: $mimeType")
                }
            }
        } catch (e: Exception) {
            AppLog.error(e, "Error rendering file")
        }
    }

    private fun displayImage(uri: Uri? = null, imageUrl: String? = null) {
        // Shows the single-image view and hides the PDF list and page indicator; displayPdf does
        // the reverse.
        setVisible(viewbinding.ivPreview, true)
        setVisible(viewbinding.rvPdfPages, false)
        setVisible(viewbinding.tvPageIndicator, false)

        AppLog.log("imageUrl: $imageUrl - uri: $uri")
        // A non-null uri wins over imageUrl. Corners are rounded by the size_8dp dimension in
        // pixels.
        Glide.with(this)
            .load(uri ?: imageUrl)
            .transform(CornerTransformation(resources.getDimensionPixelSize(co.solvaza.printer.R.dimen.size_8dp)))
            .placeholder(circularProgressDrawable)
            .diskCacheStrategy(ImageCacheMode.PREVIEW)
            .transition(ImageTransitions.standard())
            .into(viewbinding.ivPreview)
    }

    private fun displayPdf(uri: Uri) {
        setVisible(viewbinding.ivPreview, false)
        setVisible(viewbinding.rvPdfPages, true)
        setVisible(viewbinding.tvPageIndicator, true)

        // Creates a fresh adapter and adds a scroll listener on each call, so pdfAdapter is set
        // before submitList below uses it.
        setupRecyclerView()

        // Render PDF pages as images
        contentResolver.openFileDescriptor(uri, "r")?.use { fileDescriptor ->
            PdfRenderer(fileDescriptor).use { pdfRenderer ->
                totalPageCount = pdfRenderer.pageCount
                // Called before any page is rendered, with currentPageIndex still 0, so a
                // five-page file shows 1 and 5.
                updatePageIndicator()

                // Every page is rendered up front and kept in memory as ARGB_8888 at the page's
                // own size, 4 bytes per pixel. A 612 by 792 page takes about 1.9 MB.
                val pages = mutableListOf<Bitmap>()
                for (pageIndex in 0 until totalPageCount) {
                    // PdfRenderer allows one open page at a time, so use closes each page before
                    // the next openPage call.
                    val page = pdfRenderer.openPage(pageIndex)
                    val bitmap =
                        page.use { p ->
                            Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888).also {
                                p.render(
                                    it,
                                    null,
                                    null,
                                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
                                )
                            }
                        }
                    pages.add(bitmap)
                }
                // Submitted once, after every page is drawn, so the list appears only when the
                // whole file has been rendered.
                pdfAdapter.submitList(pages) // Submit all rendered pages to the adapter
            }
        }
    }

    private fun setupRecyclerView() {
        pdfAdapter = PdfPageAdapter()
        viewbinding.rvPdfPages.apply {
            adapter = pdfAdapter
            layoutManager = LinearLayoutManager(this@PreviewBeforePrintActivity)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Fires on every scroll step, but the indicator is only redrawn when the
                        // first visible row changes.
                        updateCurrentPageIndex()
                    }
                },
            )
        }
    }

    private fun updateCurrentPageIndex() {
        val layoutManager =
            viewbinding.rvPdfPages.layoutManager as LinearLayoutManager
        // The topmost row with any part on screen, so a page stays current until it has scrolled
        // fully off the top.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Use this position to track the current visible page index if necessary
        if (firstVisibleItemPosition != currentPageIndex) {
            currentPageIndex = firstVisibleItemPosition
            updatePageIndicator()
        }
    }

    private fun updatePageIndicator() {
        // The stored index is zero-based, so one is added: index 2 of a five-page file is shown as
        // 3 and 5.
        viewbinding.tvPageIndicator.text = getString(
            co.solvaza.printer.R.string.page_indicator,
            currentPageIndex + 1,
            totalPageCount,
        )
    }

    private fun handleImageUrlPrint(url: String) {
        // Hidden again on both the success and the failure path below.
        showLoading()
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(
                object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: TargetTransition<in Bitmap>?,
                    ) {
                        try {
                            hideLoading()
                            val helper = PrintHelper(this@PreviewBeforePrintActivity)
                            // SCALE_MODE_FIT keeps the whole image on the page without cropping.
                            helper.scaleMode = PrintHelper.SCALE_MODE_FIT
                            val jobName = "${getString(
                                co.solvaza.printer.R.string.app_name,
                            )} Image"
                            helper.printBitmap(jobName, resource)
                            AppLog.info("Print image from URL: $url")
                        } catch (e: Exception) {
                            AppLog.error(e, "Error while printing image from URL: $url")
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        hideLoading()
                        AppLog.log(
                            "Failed to load image from URL: $url",
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                },
            )
    }
}
