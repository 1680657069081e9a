/*
 * A closed set of outcomes a screen can be asked to show: an error snackbar from a string resource
 * or from raw text, a full-screen error, or a feature's own open subclass.
 */
package co.solvaza.printer.base_lib.base

import co.solvaza.printer.base_lib.R

sealed class BaseBehavior {
    data class ErrorSnackBar(val msg: Int = R.string.error_common) : BaseBehavior()
    data class ErrorSnackBarAsString(val msg: String = "") : BaseBehavior()
    data class ErrorFullScreen(
        val resTitle: Int? = null,
        val resMsg: Int? = null
    ) : BaseBehavior()

    open class FeatureBehavior : BaseBehavior()
}
