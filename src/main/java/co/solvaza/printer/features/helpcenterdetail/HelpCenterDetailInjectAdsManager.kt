/*
 * Resolves a MultiAdsManager from Koin through the given ComponentCallbacks whenever invoked,
 * using the stored qualifier and parameters; HelpCenterDetailFragment uses it as the initializer
 * of its lazy adsManager.
 */
package co.solvaza.printer.features.helpcenterdetail

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HelpCenterDetailInjectAdsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MultiAdsManager {
    override fun invoke(): MultiAdsManager {
        return callbacks.get(qualifier, parameters)
    }
}
