/*
 * Turns image paths into printable output and hands images, PDFs and web pages to Android's print
 * framework. Two or more images are merged into one timestamped PDF in the app's files directory,
 * one page per image, and that PDF is sent to a PrintManager job through PdfDocumentURIAdapter. A
 * single image goes straight to PrintHelper instead. Each entry point checks
 * PrintHelper.systemSupportsPrint() first; when printing is unsupported, the image and PDF paths
 * call a caller-supplied fallback, and printPDFWebPage does nothing further. printImageByUri and
 * printPdfFile post a StartPrint event on RxBus, while printPDFWebPage posts a PrintButtonEvent on
 * EventBus.
 */
package co.solvaza.printer.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import androidx.print.PrintHelper
import co.solvaza.library.managers.RxBus
import co.solvaza.printer.App
import co.solvaza.printer.base_lib.management.PrintButton
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import unnamed.ToastUtils
import unnamed.EventBus
import unnamed.PrintButtonEvent
import unnamed.PrintEvents

object PrintUtils {

    /**
     * Only builds the File path; nothing is written here. The folder comes from the App instance's
     * filesDir, and context is used only for the failure toast. The name has second resolution, in
     * the form PDF_yyyyMMdd_HHmmss.pdf.
     */
    private fun getOutputFile(context: Context): File? {
        val app = App.getInstance()
        val cw = ContextWrapper(app)
        val directory = cw.filesDir.toString()
        val pdfFolder = File(directory, "My PDF Folder")

        var folderCreated = true
        if (!pdfFolder.exists())
            // mkdir creates only this one folder level. A false result makes the method show a
            // toast and return null.
            folderCreated = pdfFolder.mkdir()

        return if (folderCreated) {
            val pdfName =
                "PDF_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            File(pdfFolder, "$pdfName.pdf")
        } else {
            Toast.makeText(context, "Folder is not created", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * Each image, in list order, becomes one page sized exactly to its decoded and rotated bitmap,
     * with 1-based page numbers. Any IOException, such as an undecodable image or a failed write,
     * is printed and turns the result into null.
     */
    fun createPDFWithMultipleImage(images: List<String>, context: Context): File? {
        return try {
            val file = getOutputFile(context) ?: return null
            val fout = FileOutputStream(file)
            val doc = PdfDocument()
            try {
            for (i in images.indices) {
                val options = BitmapFactory.Options()
                // Halves each dimension when decoding, so a 4000x3000 photo decodes to 2000x1500
                // and yields a 2000x1500 page.
                options.inSampleSize = 2  //will load & resize the image to be 1/inSampleSize dimensions

                // A missing orientation tag reads as 1 (normal). exifToDegrees maps only the three
                // pure rotation values, so every other value, mirrored ones included, gives a
                // 0-degree rotation.
                val orientation: Int = ExifInterface(images[i])
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                val matrix = Matrix()
                if (orientation != 0)
                    matrix.preRotate(exifToDegrees(orientation))

                val bitmap = BitmapFactory.decodeFile(images[i], options)
                    ?: throw IOException("Cannot decode image: ${images[i]}")
                // After a 90 or 270 degree rotation, width and height swap, so a 2000x1500 bitmap
                // becomes 1500x2000 and the page is built from these swapped sizes.
                val rotatedBitmap =
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    ) //rotating bitmap

                val pageInfo =
                    PdfDocument.PageInfo.Builder(rotatedBitmap.width, rotatedBitmap.height, i + 1)
                        .create()
                val page = doc.startPage(pageInfo)
                val canvas: Canvas = page.canvas
                val paint = Paint()
                paint.color = Color.BLUE
                // The page is filled blue before drawing. Because the bitmap covers the whole page
                // from 0,0, the blue shows only through transparent pixels.
                canvas.drawPaint(paint)
                canvas.drawBitmap(rotatedBitmap, 0f, 0f, null)
                doc.finishPage(page)
                // Both bitmaps are recycled after finishPage, so only one image's bitmaps are held
                // in memory at a time.
                rotatedBitmap.recycle()
                bitmap.recycle()
            }
            doc.writeTo(fout)
            } finally {
                // This runs even when a page fails, closing the document and the stream before the
                // outer catch returns null.
                doc.close()
                fout.close()
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * An empty list does nothing. One path is printed directly as an image, and two or more are
     * merged into a PDF first. A null PDF makes Uri.fromFile throw inside the try, where the error
     * is only logged.
     */
    fun printImage(paths: List<String>, context: Context, printByMopria: (File?) -> Unit) {
        if (paths.isEmpty())
            return
        if (paths.size == 1) {
            paths.firstOrNull()?.let { uri ->
                printImageByUri(
                    uri = Uri.fromFile(File(uri)),
                    context = context,
                    printByMopria = { }
                )
            }
        } else {
            val pdfFile = createPDFWithMultipleImage(
                images = paths,
                context = context
            )
            if (PrintHelper.systemSupportsPrint()) {
                try {
                    printPdfFile(context, Uri.fromFile(pdfFile))
                } catch (e: Exception) {
                    ToastUtils.log("printImage err = ${e.message}")
                }
            } else
                printByMopria(pdfFile)
        }
    }


    /**
     * SCALE_MODE_FIT fits the whole image on the page without cropping. The job name is a random
     * UUID, and the finish callback only logs.
     */
    fun printImageByUri(uri: Uri, context: Context, printByMopria: () -> Unit) {
        RxBus.post(PrintEvents.StartPrint())
        if (PrintHelper.systemSupportsPrint()) {
            try {
                PrintHelper(context).apply {
                    scaleMode = PrintHelper.SCALE_MODE_FIT
                    printBitmap(UUID.randomUUID().toString(), uri) {
                        ToastUtils.log("printImage = Finish")
                    }
                }
            } catch (e: Exception) {
                ToastUtils.log("printImage err = ${e.message}")
            }
        } else printByMopria()
    }


    /**
     * The PrintButtonEvent is posted before the support check, so it is sent even when nothing is
     * printed. The adapter renders the WebView's current content.
     */
    fun printPDFWebPage(context: Context, webview: WebView, featureForLog: PrintButton) {
        EventBus.post(PrintButtonEvent(featureForLog))
        if (PrintHelper.systemSupportsPrint()) {
            val printManager =
                context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printWebPageAdapter = webview.createPrintDocumentAdapter("print_webpage")
            printManager.print(
                "print_webpage",
                printWebPageAdapter,
                PrintAttributes.Builder().build()
            )
        }
    }

    /**
     * When printByMopria is null, an unsupported system gets no action. Exceptions from building
     * the adapter or from print() are logged.
     */
    fun printPdfFile(context: Context, uri: Uri, printByMopria: (() -> Unit)? = null) {
        RxBus.post(PrintEvents.StartPrint())
        if (PrintHelper.systemSupportsPrint()) {
            val manager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            try {
                val adapter = PdfDocumentURIAdapter(
                    context, uri
                )
                manager.print(
                    UUID.randomUUID().toString(),
                    adapter,
                    PrintAttributes.Builder().build()
                )
            } catch (e: Exception) {
                ToastUtils.logException(e)
            }
        } else {
            printByMopria?.invoke()
        }
    }

    private fun exifToDegrees(exifOrientation: Int): Float {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90f
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180f
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270f
            }
            else -> {
                0F
            }
        }
    }

}
