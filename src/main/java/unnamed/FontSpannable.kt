/*
 * Wraps the receiver in a SpannableString and lays each span over the whole text, from 0 to its
 * length.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import co.solvaza.printer.model.CustomTypefaceSpan

/** This text in the font [fontRes], and in the colour [colorRes] when one is given. */
fun String.fontSpannable(context: Context, @FontRes fontRes: Int, @ColorRes colorRes: Int? = null): Spannable =
    SpannableString(this).apply {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end of the span outside the
        // font.
        setSpan(CustomTypefaceSpan("", ResourcesCompat.getFont(context, fontRes)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // When colorRes is null, only the font span is set, and the text keeps the colour of the
        // view that shows it.
        colorRes?.let {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, it)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
