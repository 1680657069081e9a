/*
 * Small view helpers: snackbar coloring and display, visibility toggles driven by boolean flags,
 * dp-to-pixel conversion and word capitalization. showSnackbar builds a snackbar, passes it
 * through applySnackbarColors, optionally adds an action and an icon, then shows it. Every
 * visibility helper ends up choosing between VISIBLE and GONE.
 */
@file:JvmName("ViewKt")

package co.solvaza.printer.base_lib.extension

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import co.solvaza.printer.base_lib.R
import com.google.android.material.snackbar.Snackbar

/**
 * Each argument is a color resource ID resolved through the snackbar's context. A null argument
 * skips that color and leaves the default in place.
 */
fun Snackbar.applySnackbarColors(
    textColor: Int?,
    actionTextColor: Int?,
    backgroundColor: Int?
) {

    actionTextColor?.let {
        setActionTextColor(
            ContextCompat.getColor(
                context,
                it
            )
        )
    }


    textColor?.let {
        setTextColor(
            ContextCompat.getColor(
                context,
                it
            )
        )
    }


    backgroundColor?.let {
        setBackgroundTint(
            ContextCompat.getColor(
                context,
                it
            )
        )
    }
}

/**
 * Layout binding for the isVisible attribute. False uses GONE, so the hidden view also gives up
 * its layout space.
 */
@BindingAdapter("isVisible")
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Works the other way round from visibleOrGone. gone and hideIf just forward here.
 */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.gone(gone: Boolean) = setGone(gone)

fun View.hideIf(hide: Boolean) = setGone(hide)

/**
 * Scales by densityDpi over 160 without rounding. For example, 8f at 480 dpi gives 8 × 3 = 24f.
 */
fun Float.dpToPx(context: Context): Float {
    val metrics: DisplayMetrics = context.resources.displayMetrics
    return this * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * Always uses the error colors and shows the snackbar at once. The returned snackbar lets callers
 * dismiss it later.
 */
fun View.showSnackbar(
    @StringRes message: Int,
    @StringRes actionText: Int? = null,
    length: Int? = null,
    @DrawableRes iconRes: Int? = null,
    listener: ((View) -> Unit)? = null
): Snackbar {
    return Snackbar.make(
        this,
        message,
        length ?: Snackbar.LENGTH_LONG
    ).also { snackbar ->
        snackbar.applySnackbarColors(
            textColor = R.color.color_white,
            actionTextColor = R.color.color_white,
            backgroundColor = R.color.colorSnackErrorBg
        )
        // An action is added only when both a label and a listener are given.
        if (listener != null && actionText != null) {
            snackbar.setAction(actionText, listener)
        }
        if (iconRes != null) {
            // Puts the icon at the start of the message text, spaced by the default_padding
            // dimension of the host view's resources.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
                setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                compoundDrawablePadding = this@showSnackbar.resources.getDimensionPixelOffset(R.dimen.default_padding)
            }
        }
        snackbar.show()
    }
}


// Capitalizes each space-separated word of a string
fun String.capitalizeWords(): String {
    // Splits on single spaces and titlecases only each first character, so "hELLO  world" becomes
    // "HELLO  World" with the double space kept.
    return this.split(" ").joinToString(separator = " ") { it.replaceFirstChar(Char::titlecase) }
}
