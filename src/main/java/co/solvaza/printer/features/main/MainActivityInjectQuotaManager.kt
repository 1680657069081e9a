/*
 * Looks up QuotaManager in Koin through the provided ComponentCallbacks whenever invoked, passing
 * the optional qualifier and parameters along. Resolution waits until invoke, and Koin throws when
 * no definition fits.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.QuotaManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectQuotaManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<QuotaManager> {
    override fun invoke(): QuotaManager {
        return callbacks.getKoin().get(
            QuotaManager::class,
            qualifier,
            parameters,
        )
    }
}
