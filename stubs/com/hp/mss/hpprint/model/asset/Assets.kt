/*
 * Stand-in for the HP Mobile Print SDK's print assets (com.hp.mss.hpprint.model.asset), which no registry
 * here serves. Only the members the app calls: a PDF by its Uri, an image as a bitmap with its printed size.
 */
package com.hp.mss.hpprint.model.asset

import android.graphics.Bitmap
import android.net.Uri

class PDFAsset(val uri: Uri?, val cached: Boolean)

class ImageAsset(val bitmap: Bitmap, val units: MeasurementUnits, val width: Float, val height: Float) {
    enum class MeasurementUnits { INCHES }
}
