/*
 * Renders a WebView's content into a PDF file on disk and reports that File, or null, through a
 * callback. createWebPrintJob builds A4, 600 dpi, marginless attributes and gets a print adapter
 * from the WebView. printDocument then asks the adapter for a layout. When the layout finishes,
 * LayoutCallback recreates the target file and asks the adapter to write all pages into it.
 * WriteCallback turns the outcome into the File or null. The caller gets null if the file cannot
 * be opened, if the write fails, or if no pages were written.
 */
package android.print

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.webkit.WebView
import java.io.File

object WebViewPdfUtil {
    fun createWebPrintJob(
        webView: WebView,
        directory: File,
        fileName: String,
        callback: (File?) -> Unit
    ) {
        // The resolution id and label are both "pdf" at 600 by 600 dpi; these attributes are what
        // the layout pass in printDocument receives.
        val attributes: PrintAttributes = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()

        // fileName doubles as the document name given to the WebView's print adapter.
        val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(fileName)
        printDocument(attributes, printAdapter, directory, fileName, callback)
    }

    class LayoutCallback(
        private val adapter: PrintDocumentAdapter,
        private val file: File,
        private val fileName: String,
        private val callback: (File?) -> Unit
    ) : PrintDocumentAdapter.LayoutResultCallback() {
        class WriteCallback(
            private val callback: (File?) -> Unit,
            private val file: File,
            private val fileName: String
        ) : PrintDocumentAdapter.WriteResultCallback() {
            /**
             * The directory and name are joined here, so directory /x with "a.pdf" yields
             * /x/a.pdf, the same path createPdfDescriptor opened.
             */
            override fun onWriteFinished(pages: Array<out PageRange>) {
                super.onWriteFinished(pages)
                // An empty page array is treated as nothing written, so the caller receives null.
                if (pages.isEmpty()) {
                    this.callback.invoke(null)
                } else {
                    val result = File(this.file, fileName)
                    this.callback.invoke(result)
                }
            }

            override fun onWriteFailed(error: CharSequence?) {
                super.onWriteFailed(error)
                this.callback.invoke(null)
            }
        }

        override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
            // Here file is the target directory, not the PDF itself; the file inside it is
            // recreated and opened before any writing.
            val descriptor = WebViewPdfUtil.createPdfDescriptor(this.file, this.fileName)
            if (descriptor == null) {
                this.callback.invoke(null)
                return
            }
            // ALL_PAGES requests the whole document, and the CancellationSignal is never cancelled
            // here, so the write runs to completion or failure.
            this.adapter.onWrite(
                arrayOf<PageRange>(PageRange.ALL_PAGES),
                descriptor,
                CancellationSignal(),
                WriteCallback({ result ->
                    try {
                        // The descriptor is closed before the caller sees the result, and a
                        // failing close is swallowed so the result is still delivered.
                        descriptor.close()
                    } catch (ex: java.lang.Exception) {
                    }
                    callback.invoke(result)
                }, file, fileName)
            )
        }
    }

    // Returns null when the target file cannot be created or opened.
    private fun createPdfDescriptor(storageDir: File, fileName: String): ParcelFileDescriptor? {
        // The result of mkdirs is not checked; if the directory still does not exist,
        // createNewFile throws and the catch leaves the result null.
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        var parcelFilerDescriptor: ParcelFileDescriptor? = null
        try {
            val file = File(storageDir, fileName)
            // Any existing file with this name is deleted first, so the PDF is written into an
            // empty file.
            if (file.exists())
                file.delete()
            file.createNewFile()
            parcelFilerDescriptor = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_WRITE
            )
        } catch (ex: java.lang.Exception) {
        }

        return parcelFilerDescriptor
    }

    fun printDocument(
        printAttributes: PrintAttributes,
        printAdapter: PrintDocumentAdapter,
        path: File,
        fileName: String,
        callback: ((File?) -> Unit)
    ) {
        // Layout runs with no previous attributes, no cancellation signal and no extras;
        // LayoutCallback then drives the write step.
        printAdapter.onLayout(
            null, printAttributes,
            null, LayoutCallback(printAdapter, path, fileName, callback), null
        )
    }
}
