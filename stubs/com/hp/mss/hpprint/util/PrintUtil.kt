/*
 * Stand-in for the HP Mobile Print SDK's print launcher (com.hp.mss.hpprint.util.PrintUtil), which no registry
 * here serves; the app reaches it under several short names. In place of HP's printing host it hands the job
 * set last to Android's print framework: an image through androidx PrintHelper, a PDF through a
 * PrintDocumentAdapter that writes the file out.
 */
package com.hp.mss.hpprint.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import androidx.print.PrintHelper
import com.hp.mss.hpprint.model.ImagePrintItem
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import java.io.FileNotFoundException
import java.io.FileOutputStream

object PrintUtil {
    private var printJobData: PrintJobData? = null

    @JvmStatic
    fun setPrintJobData(data: PrintJobData?) {
        printJobData = data
    }

    /** A PDF job needs nothing prepared here: [print] writes the file out when the framework asks for it. */
    @JvmStatic
    fun preparePdfPrint() {}

    /** Prints the job set last; does nothing without a job or an activity. */
    @JvmStatic
    fun print(activity: Activity?) {
        val job = printJobData ?: return
        if (activity == null) return
        when (val item = job.printItem) {
            is ImagePrintItem -> PrintHelper(activity).apply {
                if (item.scaleType == PrintItem.ScaleType.FIT) scaleMode = PrintHelper.SCALE_MODE_FIT
            }.printBitmap(job.jobName, item.asset.bitmap)
            is PDFPrintItem -> {
                val uri = item.asset.uri ?: return
                val attributes = PrintAttributes.Builder()
                    .setMediaSize(item.mediaSize)
                    .setMinMargins(item.margins)
                    .build()
                (activity.getSystemService(Context.PRINT_SERVICE) as PrintManager)
                    .print(job.jobName, PdfDocumentAdapter(activity, uri, job.jobName), attributes)
            }
        }
    }

    private class PdfDocumentAdapter(
        private val context: Context,
        private val uri: Uri,
        private val name: String
    ) : PrintDocumentAdapter() {
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            val info = PrintDocumentInfo.Builder(name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build()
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
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                callback.onWriteFailed(e.message)
            }
        }
    }
}
