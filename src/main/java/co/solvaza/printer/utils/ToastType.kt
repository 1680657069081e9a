/*
 * Pairs each toast kind with its text color, its background drawable and optional side icons.
 * SUCCESS has no icons, and ERROR has only a left one.
 */
package co.solvaza.printer.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.solvaza.printer.R

enum class ToastType(@ColorRes val textColor: Int, @DrawableRes val background: Int, @DrawableRes val iconLeft: Int? = null, @DrawableRes val iconRight: Int? = null) {
    SUCCESS(textColor = R.color.white, background = R.drawable.bg_toast_success),
    ERROR(
        textColor = R.color.white,
        background = R.drawable.bg_toast_error,
        iconLeft = R.drawable.ic_notify_error
    ),
}
