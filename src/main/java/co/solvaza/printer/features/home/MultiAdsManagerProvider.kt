/*
 * Resolves a MultiAdsManager from Koin's root scope each time it is invoked, so it can stand in
 * for a () -> MultiAdsManager.
 */
package co.solvaza.printer.features.home

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MultiAdsManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : Function0<MultiAdsManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MultiAdsManager {
        // The optional qualifier and parameters lambda are forwarded as given. Whether repeated
        // calls share one instance depends on the Koin definition.
        return callbacks.getKoin().scopeRegistry.rootScope
            .get(qualifier = qualifier, clazz = MultiAdsManager::class, parameters = parameters)
    }
}
