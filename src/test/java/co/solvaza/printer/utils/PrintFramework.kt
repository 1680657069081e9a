/*
 * Replaces Android's print and PDF classes with shadows under Robolectric. RecordingPrintManager
 * keeps each print call's name and adapter in static lists instead of showing a print dialog.
 * pageSizes then drives an adapter through onStart, onLayout on A4, onWrite of all pages to a
 * temporary file and onFinish, and reads the PDF back with PDFBox. PdfWriter replaces
 * PdfDocument's native parts, so an adapter that draws with PdfDocument writes a real PDF whose
 * pages have the sizes it started.
 */
package co.solvaza.printer.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.File
import java.io.OutputStream
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The print framework, as far as the app reaches it: each job's adapter is kept for the test to lay out and write. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        names += printJobName
        jobs += documentAdapter
        // No PrintJob exists, so the app's caller gets null.
        return null
    }

    companion object {
        /**
         * Copy-on-write lists let the app add from any thread while a test polls and reads them;
         * being static, they last across tests until cleared.
         */
        val jobs = CopyOnWriteArrayList<PrintDocumentAdapter>()
        val names = CopyOnWriteArrayList<String>()

        fun clear() {
            jobs.clear()
            names.clear()
        }

        /** Lays the job out on A4 and writes all its pages, as the print spooler does; the pages written. */
        fun pages(adapter: PrintDocumentAdapter): Int = pageSizes(adapter).size

        /** As [pages], with each written page's size ("widthxheight"). */
        fun pageSizes(adapter: PrintDocumentAdapter): List<String> {
            // A4 at 300 dpi with no margins.
            val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("r", "r", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
            // The adapter is driven in the order onStart, onLayout, onWrite, onFinish.
            adapter.onStart()
            var laidOut: PrintDocumentInfo? = null
            // The old attributes are null, as for a first layout, and the extras bundle is null
            // too.
            adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) { laidOut = info }
                // A failure throws from inside the callback, in whichever thread calls it.
                override fun onLayoutFailed(error: CharSequence?) = throw AssertionError("layout failed: $error")
            }, null)
            // The adapter may answer later, on the main looper, hence the wait.
            idleUntil { laidOut != null }
            val out = File.createTempFile("job", ".pdf")
            var written = false
            // use closes the descriptor after the write finishes and before onFinish.
            ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE).use { fd ->
                adapter.onWrite(arrayOf(PageRange.ALL_PAGES), fd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(pages: Array<out PageRange>) { written = true }
                    override fun onWriteFailed(error: CharSequence?) = throw AssertionError("write failed: $error")
                })
                idleUntil { written }
            }
            adapter.onFinish()
            // The sizes are the media boxes in PDF points, cut to whole numbers; with PdfWriter
            // these are the PageInfo sizes the adapter started.
            return PDDocument.load(out).use { pdf -> pdf.pages.map { "${it.mediaBox.width.toInt()}x${it.mediaBox.height.toInt()}" } }
        }

        /**
         * Checks done up to 200 times, sleeping 20 ms and advancing the main looper by 100 ms
         * between checks; after that it returns without failing.
         */
        fun idleUntil(done: () -> Boolean) {
            repeat(200) {
                if (done()) return
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
    }
}


/**
 * The framework's PDF writer (native Skia in a device, absent in Robolectric): pages are drawn on bitmaps, and the
 * document written holds a page of each finished page's size.
 */
@Implements(PdfDocument::class)
class PdfWriter {
    @RealObject
    private lateinit var real: PdfDocument

    @Implementation
    fun nativeCreateDocument(): Long = 1

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        // Drawing goes to an off-screen bitmap of the page's size and is discarded; only the size
        // reaches the PDF.
        val canvas = Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))
        // Page's constructor is not public, hence reflection.
        val page = ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java, from(Canvas::class.java, canvas), from(PdfDocument.PageInfo::class.java, info)
        )
        // Setting it as mCurrentPage makes the document treat it as the open page.
        ReflectionHelpers.setField(real, "mCurrentPage", page)
        return page
    }

    @Implementation
    fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // Writes one blank page for each finished page, sized pageWidth by pageHeight; the chunk
        // buffer is not used.
        PDDocument().use { pdf ->
            real.pages.forEach { pdf.addPage(PDPage(PDRectangle(it.pageWidth.toFloat(), it.pageHeight.toFloat()))) }
            pdf.save(out)
        }
    }
}
