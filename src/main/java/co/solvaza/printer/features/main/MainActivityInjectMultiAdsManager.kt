/*
 * Obtains MultiAdsManager from the Koin container behind the provided ComponentCallbacks each time
 * it is invoked, applying the optional qualifier and parameters. Resolution is deferred until
 * invoke, and a missing definition makes Koin throw.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectMultiAdsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<MultiAdsManager> {
    override fun invoke(): MultiAdsManager {
        return callbacks.getKoin().get(
            MultiAdsManager::class,
            qualifier,
            parameters,
        )
    }
}
