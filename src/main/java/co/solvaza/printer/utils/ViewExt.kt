/*
 * Shows a Snackbar for print and share errors, anchored to a dialog's window when one is given and
 * otherwise to the receiver view. It picks the message text and duration, applies an optional
 * background drawable and the text and background colours, and can place a tinted icon before the
 * message text.
 */
package co.solvaza.printer.utils

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import co.solvaza.printer.base_lib.extension.applySnackbarColors

import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/**
 * messageContent takes precedence. message is a string resource id used only when messageContent
 * is null. iconTint, a colour resource id, tints the icon.
 */
internal fun View.snackPrintShareError(
    dialog: Dialog? = null,
    message: Int = -1,
    length: Int? = null,
    iconRes: Int? = null,
    background: Int = 0,
    textColor: Int = co.solvaza.printer.base_lib.R.color.color_white,
    backgroundColor: Int = co.solvaza.library.R.color.black,
    messageContent: String? = null,
    iconTint: Int? = null,
) {
    // Anchoring to the dialog's decor view makes the Snackbar appear over the dialog rather than
    // behind it.
    val view = dialog?.window?.decorView ?: this
    if (messageContent == null) {
        Snackbar.make(view, message, length ?: Snackbar.LENGTH_LONG)
    } else {
        Snackbar.make(view, messageContent, length ?: Snackbar.LENGTH_LONG)
    }.apply {
        // A background of 0 means no resource id was given, so the Snackbar keeps its default
        // background.
        if (background != 0) {
            this.view.background = ResourcesCompat.getDrawable(resources, background, null)
        }
        applySnackbarColors(
            textColor = textColor,
            actionTextColor = null,
            backgroundColor = backgroundColor
        )
        // The icon goes in the start slot of the Snackbar's own message TextView, so it sits
        // before the text.
        if (iconRes != null) {
            this.view.apply {
                findViewById<TextView>(R.id.snackbar_text)?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                    // The tint is only set when a colour id is given; otherwise the drawable keeps
                    // its own colours.
                    iconTint?.let {
                        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, it)))
                    }
                    // Padding between the icon and the message comes from the receiver view's
                    // resources.
                    compoundDrawablePadding =
                        this@snackPrintShareError.resources.getDimensionPixelOffset(
                            co.solvaza.printer.base_lib.R.dimen.default_padding
                        )
                }
            }
        }
    }.show()
}
