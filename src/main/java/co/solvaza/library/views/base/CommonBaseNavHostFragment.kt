/*
 * A NavHostFragment base that runs an optional callback once its view has been created and reports
 * tablet state by asking its host activity.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import unnamed.cast

open class CommonBaseNavHostFragment : NavHostFragment() {
    companion object {}
    var onFinishLoading: (() -> Unit)? = null
    val isTablet: Boolean
        get() = (requireActivity().cast<Any>() as CommonBaseActivity<*>).isTablet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener must be set before onViewCreated runs; a listener set later is stored but
        // is not called for the current view.
        onFinishLoading?.let { it() }
    }

    open fun setOnFinishLoadingListener(listener: () -> Unit) {
        onFinishLoading = listener
    }
}
