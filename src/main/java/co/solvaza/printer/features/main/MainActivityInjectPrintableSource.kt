/*
 * Retrieves PrintableSource from Koin via the given ComponentCallbacks at each invocation, with
 * the stored qualifier and parameters selecting the definition. Nothing is fetched at
 * construction, and Koin throws when no matching definition is registered.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import co.solvaza.printer.features.printable.PrintableSource
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectPrintableSource(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PrintableSource> {
    override fun invoke(): PrintableSource {
        return callbacks.getKoin().get(
            PrintableSource::class,
            qualifier,
            parameters,
        )
    }
}
