/*
 * Resolves a HomeViewModel from Koin's root scope on each invoke, using a plain get rather than a
 * ViewModel-store lookup. It serves as a () -> HomeViewModel factory.
 */
package co.solvaza.printer.features.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : Function0<HomeViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): HomeViewModel {
        // The qualifier and parameters are passed through unchanged. With both null, the class's
        // unqualified definition is used.
        return callbacks.getKoin().scopeRegistry.rootScope
            .get<HomeViewModel>(
                clazz = HomeViewModel::class,
                qualifier = qualifier,
                parameters = parameters,
            )
    }
}
