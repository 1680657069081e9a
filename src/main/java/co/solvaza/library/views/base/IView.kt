/*
 * Declares the loading, setup and layout members that a view implements.
 */
package co.solvaza.library.views.base

import android.os.Bundle

interface IView {
    fun showLoading(loadingInfo: String? = null, onDismissClicked: (() -> Unit)? = null)

    fun hideLoading()

    fun setupView(savedInstanceState: Bundle?)

    /**
     * The getter returns 0 by default, so implementers need not override it.
     */
    @get:Deprecated("Use viewbinding instead")
    val layoutResourceId: Int
        get() = 0
}
