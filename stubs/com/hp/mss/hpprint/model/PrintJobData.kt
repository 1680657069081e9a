/*
 * Stand-in for the HP Mobile Print SDK's job model (com.hp.mss.hpprint.model), which no registry here serves.
 * Only the members the app calls. A job holds one item per paper size; the item given first is the default.
 * util/PrintUtil hands a job to Android's print framework.
 */
package com.hp.mss.hpprint.model

import android.content.Context
import android.print.PrintAttributes
import com.hp.mss.hpprint.model.asset.ImageAsset
import com.hp.mss.hpprint.model.asset.PDFAsset

abstract class PrintItem(
    val mediaSize: PrintAttributes.MediaSize,
    val margins: PrintAttributes.Margins,
    val scaleType: ScaleType
) {
    enum class ScaleType { CENTER, FIT }
}

class PDFPrintItem(
    mediaSize: PrintAttributes.MediaSize,
    margins: PrintAttributes.Margins,
    scaleType: ScaleType,
    val asset: PDFAsset
) : PrintItem(mediaSize, margins, scaleType)

class ImagePrintItem(
    mediaSize: PrintAttributes.MediaSize,
    margins: PrintAttributes.Margins,
    scaleType: ScaleType,
    val asset: ImageAsset
) : PrintItem(mediaSize, margins, scaleType)

class PrintJobData(val context: Context?, private val defaultPrintItem: PrintItem) {
    private val printItems = mutableMapOf(defaultPrintItem.mediaSize.id to defaultPrintItem)
    var jobName = "Print job"
        private set

    /** The item to print: the one added last for the default item's paper size. */
    val printItem get() = printItems.getValue(defaultPrintItem.mediaSize.id)

    fun addPrintItem(item: PrintItem) {
        printItems[item.mediaSize.id] = item
    }

    fun setJobName(name: String) {
        jobName = name
    }
}
