/*
 * For components that take a no-argument callback to run when their loading finishes.
 */
package co.solvaza.printer.base_lib.base

interface OnFinishLoadingListener {
    fun setOnFinishLoadingListener(listener: () -> Unit)
}
