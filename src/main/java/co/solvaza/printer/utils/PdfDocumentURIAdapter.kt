/*
 * The print framework calls onLayout and then onWrite. Neither reads the requested attributes or
 * pages, so every paper size and page range gets the same file. No page count is set, so the
 * framework treats it as unknown.
 */
package co.solvaza.printer.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Hands the PDF document at [uri] to the print framework as it is: the layout names it after the
 * uri's last segment, and the write copies its bytes to the print destination.
 */
class PdfDocumentURIAdapter(private val context: Context, private val uri: Uri) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        // A cancelled layout is reported through onLayoutCancelled and nothing else is done.
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(uri.lastPathSegment ?: "document.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // True when the attributes differ, as on the first layout with null oldAttributes, which
        // tells the framework to ask for a new write.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        try {
            val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            input.use { FileOutputStream(destination.fileDescriptor).use { out -> it.copyTo(out) } }
            // ALL_PAGES, because the whole file was written whatever pages were asked for.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // Any failure, a missing stream included, ends the job with the exception's message,
            // which may be null.
            callback.onWriteFailed(e.message)
        }
    }
}
