package co.solvaza.printer.model

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Draws and measures its text in [typeface], a font loaded from the resources; [family] is only
 * TypefaceSpan's own name. A null typeface leaves the text's font as it is.
 */
class CustomTypefaceSpan(family: String, private val typeface: Typeface?) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    private fun applyTypeface(paint: Paint) {
        typeface?.let { paint.typeface = it }
    }
}
