/*
 * Resolves BillingClientManager from the Koin container reached through the given
 * ComponentCallbacks, using the stored optional qualifier and parameters. The lookup happens at
 * each invoke rather than at construction, and Koin throws if no matching definition exists.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import co.solvaza.library.managers.BillingClientManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectBillingClientManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<BillingClientManager> {
    override fun invoke(): BillingClientManager {
        return callbacks.getKoin().get(
            BillingClientManager::class,
            qualifier,
            parameters,
        )
    }
}
