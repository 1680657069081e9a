// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning): hands the image on to
// zxing, which decodes the barcodes of the formats asked for.
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions) = BarcodeScanner(options)
}

class BarcodeScannerOptions private constructor(internal val formats: Set<Int>) {
    class Builder {
        private var formats = setOf<Int>()
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = setOf(format) + moreFormats.toSet() }
        fun build() = BarcodeScannerOptions(formats)
    }
}

class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) : Detector<List<Barcode>> {
    /** Finds a barcode in an image made from a bitmap; other images hold none that zxing can read here. */
    override fun process(image: InputImage): Task<List<Barcode>> {
        val bitmap = image.bitmapInternal ?: return Tasks.forResult(emptyList())
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val formats = ZXING_FORMATS.filterKeys { it in options.formats }
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to formats.values.toList(), DecodeHintType.TRY_HARDER to true)
        return try {
            // Decodes on the calling thread and yields at most one barcode, unlike ML Kit, which
            // detects in the background and returns every barcode it finds.
            val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), hints)
            val xs = result.resultPoints.map { it.x.toInt() }
            val ys = result.resultPoints.map { it.y.toInt() }
            // The box spans zxing's result points, so a 1D code read along one row gives a flat
            // box, unlike ML Kit's box around the whole barcode.
            val box = if (xs.isEmpty()) null else Rect(xs.min(), ys.min(), xs.max(), ys.max())
            val format = formats.entries.first { it.value == result.barcodeFormat }.key
            Tasks.forResult(listOf(Barcode(format, result.text, box)))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        }
    }

    override fun close() {}

    private companion object {
        val ZXING_FORMATS = mapOf(
            Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128,
            Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93,
            Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
            Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
            Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8,
            Barcode.FORMAT_ITF to BarcodeFormat.ITF,
            Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
            Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E,
            Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
            Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC,
        )
    }
}
