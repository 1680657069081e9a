@file:JvmName("PrintJobs")

package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.print.PrintAttributes
import com.hp.mss.hpprint.model.ImagePrintItem
import com.hp.mss.hpprint.model.PDFPrintItem
import com.hp.mss.hpprint.model.PrintItem
import com.hp.mss.hpprint.model.PrintJobData
import com.hp.mss.hpprint.model.asset.ImageAsset
import com.hp.mss.hpprint.model.asset.PDFAsset
import java.util.UUID

/*
 * The print jobs of a picked file for the print launcher: one A4 item, without margins, under a
 * new job name each time.
 */

/** The image at [uri], fitted to the page at its size in inches; null when it cannot be read. */
fun createImageJob(uri: Uri, activity: Activity): PrintJobData? {
    val bitmap = try {
        activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        logException(e)
        null
    } ?: return null
    val dpi = activity.resources.displayMetrics.densityDpi.toFloat()
    val asset = ImageAsset(bitmap, ImageAsset.MeasurementUnits.INCHES, bitmap.width / dpi, bitmap.height / dpi)
    val item = ImagePrintItem(PrintAttributes.MediaSize.ISO_A4, PrintAttributes.Margins(0, 0, 0, 0), PrintItem.ScaleType.FIT, asset)
    return PrintJobData(activity, item).apply { setJobName(UUID.randomUUID().toString()) }
}

/** The PDF at [uri], centred on the page. */
fun createPdfJob(context: Context, uri: Uri, activity: Activity): PrintJobData {
    val item = PDFPrintItem(PrintAttributes.MediaSize.ISO_A4, PrintAttributes.Margins(0, 0, 0, 0), PrintItem.ScaleType.CENTER, PDFAsset(uri, false))
    return PrintJobData(activity, item).apply { setJobName(UUID.randomUUID().toString()) }
}
