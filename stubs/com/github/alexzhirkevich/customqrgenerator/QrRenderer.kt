/*
 * Stand-in for the custom QR generator (com.github.alexzhirkevich.customqrgenerator), which no registry here
 * serves. Only what the app calls: a QR code drawable with a solid background and padding, encoded by zxing.
 */
package com.github.alexzhirkevich.customqrgenerator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import java.nio.charset.Charset
import kotlin.math.min
import kotlin.math.round

enum class QrErrorCorrectionLevel(val level: ErrorCorrectionLevel) {
    MediumHigh(ErrorCorrectionLevel.Q)
}

sealed interface QrColor {
    val color: Int

    class Solid(override val color: Int) : QrColor
}

class QrBackground(val color: QrColor)

class QrDataSource(val data: String)

class QrConfig private constructor(
    val errorCorrectionLevel: QrErrorCorrectionLevel,
    val background: QrBackground,
    val padding: Float
) {
    class Builder {
        private var errorCorrectionLevel = QrErrorCorrectionLevel.MediumHigh
        private var background = QrBackground(QrColor.Solid(Color.WHITE))
        private var padding = 0f

        fun setErrorCorrectionLevel(level: QrErrorCorrectionLevel) = apply { errorCorrectionLevel = level }

        fun setBackground(background: QrBackground) = apply { this.background = background }

        /** The share of the side left blank around the code, half of it on each edge. */
        fun setPadding(padding: Float) = apply { this.padding = padding }

        fun build() = QrConfig(errorCorrectionLevel, background, padding)
    }
}

object QrRenderer {
    fun createDrawable(data: QrDataSource, config: QrConfig, charset: Charset): Drawable {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to charset.name())
        return QrDrawable(Encoder.encode(data.data, config.errorCorrectionLevel.level, hints).matrix, config)
    }
}

/** Draws the modules dark on the background colour, in a square as large as the bounds allow. */
private class QrDrawable(private val modules: ByteMatrix, private val config: QrConfig) : Drawable() {
    private val paint = Paint()
    private var paintAlpha = 255

    override fun draw(canvas: Canvas) {
        val side = min(bounds.width(), bounds.height()).toFloat()
        val inset = side * config.padding / 2
        val cell = (side - 2 * inset) / modules.width
        paint.color = config.background.color.color
        paint.alpha = paintAlpha
        canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.left + side, bounds.top + side, paint)
        paint.color = Color.BLACK
        paint.alpha = paintAlpha
        for (y in 0 until modules.height) {
            for (x in 0 until modules.width) {
                if (modules.get(x, y).toInt() != 1) continue
                // whole pixels, so that neighbouring modules meet without a seam
                fun edge(start: Int, index: Int) = round(start + inset + index * cell)
                canvas.drawRect(edge(bounds.left, x), edge(bounds.top, y), edge(bounds.left, x + 1), edge(bounds.top, y + 1), paint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
