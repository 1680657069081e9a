/*
 * Gets PrinterPluginManager from the Koin container reached through the held ComponentCallbacks
 * each time it is invoked, forwarding the optional qualifier and parameters. The lookup is
 * deferred to invoke, and Koin throws if none matches.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.PrinterPluginManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectPrinterPluginManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PrinterPluginManager> {
    override fun invoke(): PrinterPluginManager {
        return callbacks.getKoin().get(
            PrinterPluginManager::class,
            qualifier,
            parameters,
        )
    }
}
