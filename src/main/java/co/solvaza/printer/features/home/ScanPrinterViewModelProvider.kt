/*
 * Resolves a ScanPrinterViewModel from Koin's root scope on every invoke, using a plain get rather
 * than a ViewModel-store lookup. It can be passed wherever a () -> ScanPrinterViewModel is needed.
 */
package co.solvaza.printer.features.home

import android.content.ComponentCallbacks
import co.solvaza.printer.features.scanprinter.ScanPrinterViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ScanPrinterViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : Function0<ScanPrinterViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScanPrinterViewModel {
        // The qualifier and parameters lambda are forwarded unchanged to the root-scope lookup.
        return callbacks.getKoin().scopeRegistry.rootScope
            .get(qualifier = qualifier, clazz = ScanPrinterViewModel::class, parameters = parameters)
    }
}
