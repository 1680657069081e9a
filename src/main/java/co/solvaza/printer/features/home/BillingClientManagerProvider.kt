/*
 * Resolves a BillingClientManager from Koin's root scope each time it is invoked, so it can be
 * passed wherever a () -> BillingClientManager is expected.
 */
package co.solvaza.printer.features.home

import android.content.ComponentCallbacks
import co.solvaza.library.managers.BillingClientManager
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BillingClientManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : Function0<BillingClientManager> {
    /**
     * The opt-in is needed because scopeRegistry is marked as Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BillingClientManager {
        // The qualifier and parameters lambda are forwarded unchanged. Each call queries Koin
        // again, and the definition decides whether the same instance comes back.
        return callbacks.getKoin().scopeRegistry.rootScope
            .get(qualifier = qualifier, clazz = BillingClientManager::class, parameters = parameters)
    }
}
