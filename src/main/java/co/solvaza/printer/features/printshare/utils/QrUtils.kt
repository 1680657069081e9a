/*
 * Renders QR codes and reads barcodes from images, with no state kept between calls. One function
 * builds a styled QR drawable through the custom QR generator library. Another encodes text with
 * ZXing and paints each module into an ARGB bitmap. The scanning function runs ML Kit on either a
 * bitmap or a file URI and reports the result through callbacks, which may fire after it returns.
 */
package co.solvaza.printer.features.printshare.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import com.github.alexzhirkevich.customqrgenerator.QrBackground
import com.github.alexzhirkevich.customqrgenerator.QrColor
import com.github.alexzhirkevich.customqrgenerator.QrConfig
import com.github.alexzhirkevich.customqrgenerator.QrDataSource
import com.github.alexzhirkevich.customqrgenerator.QrErrorCorrectionLevel
import com.github.alexzhirkevich.customqrgenerator.QrRenderer
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.IOException
import java.nio.charset.Charset

object QrUtils {
    fun createQrDrawable(data: String): Drawable {
        // The QR uses medium-high error correction, a solid light background and padding of 0.2,
        // and the text is encoded as UTF-8.
        return QrRenderer.createDrawable(
            QrDataSource(data),
            QrConfig.Builder()
                .setErrorCorrectionLevel(QrErrorCorrectionLevel.MediumHigh)
                .setBackground(
                    QrBackground(
                        color = QrColor.Solid(Color.parseColor("#E9F7FF"))
                    )
                ).setPadding(0.2F)
                .build(),
            Charset.forName("UTF-8")
        )
    }

    fun generateQrBitmap(
        source: String,
        requestWidth: Int,
        requestHeight: Int,
        color: Int = 0xFFFFFFFF.toInt(),
    ): Bitmap? {
        // Any encoding exception, such as text too long for a QR code, makes the function return
        // null instead of throwing.
        val bitMatrix = try {
            val writer = MultiFormatWriter()
            // Low error correction leaves the most room for data, UTF-8 lets non-ASCII text
            // encode, and the margin is one module of quiet zone.
            val hints =
                mapOf(
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                    EncodeHintType.CHARACTER_SET to "UTF-8",
                    EncodeHintType.MARGIN to 1,
                )
            writer.encode(source, BarcodeFormat.QR_CODE, requestWidth, requestHeight, hints)
        } catch (e: Exception) {
            return null
        }
        // Size comes from the matrix that was actually produced, so the pixel loop and the bitmap
        // always agree on dimensions.
        val qrCodeWidth = bitMatrix.width
        val qrCodeHeight = bitMatrix.height

        val pixels =
            IntArray(qrCodeWidth * qrCodeHeight)
        for (y in 0 until qrCodeHeight) {
            // Pixels are stored row-major: with width 200, point (5, 2) lands at index 2 × 200 + 5
            // = 405.
            val offset = y * qrCodeWidth
            for (x in 0 until qrCodeWidth) {
                // Set modules are opaque black and every other pixel takes `color`, which defaults
                // to opaque white.
                pixels[offset + x] =
                    if (bitMatrix.get(x, y)) 0xFF000000.toInt() else color
            }
        }
        val bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight)
        return bitmap
    }

    // Read QR Code
    fun validateQrCode(
        context: Context,
        uri: Uri,
        bitmap: Bitmap? = null,
        onSuccess: (List<Barcode>) -> Unit,
        onFailed: () -> Unit,
    ) {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_CODE_93,
                Barcode.FORMAT_CODABAR,
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_ITF,
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_PDF417,
                Barcode.FORMAT_AZTEC,
                Barcode.FORMAT_DATA_MATRIX
            )
            .build()

        try {
            // A supplied bitmap takes priority and the uri is ignored, with rotation fixed at 0.
            val inputImage = if (bitmap != null) {
                InputImage.fromBitmap(
                    bitmap, 0
                )
            } else {
                InputImage.fromFilePath(context, uri)
            }

            val scanner = BarcodeScanning.getClient(options)
            // Processing is asynchronous, so the listeners below may run after this function has
            // returned.
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    if (barcodes.isNullOrEmpty()) {
                        onFailed.invoke()
                        return@addOnSuccessListener
                    }
                    onSuccess.invoke(barcodes)
                }
                .addOnFailureListener {
                    onFailed.invoke()
                }
                .addOnCompleteListener {
                    // This runs after either outcome, closing the client created for this scan.
                    scanner.close()
                }
        } catch (e: IOException) {
            e.printStackTrace()
            onFailed.invoke()
        }
    }

}
