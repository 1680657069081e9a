/*
 * Builds StoreViewModelCommon from the application and a BillingClientManager given at
 * construction.
 */
package co.solvaza.library.views.store

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.solvaza.library.managers.BillingClientManager

class StoreVMFactory(
    val app: Application,
    private val billingClientManager: BillingClientManager,
) : ViewModelProvider.AndroidViewModelFactory(app) {

    /**
     * Returns a StoreViewModelCommon for any modelClass. The unchecked cast only fails later, at
     * the caller, if another type was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StoreViewModelCommon(app, billingClientManager) as T
    }
}
