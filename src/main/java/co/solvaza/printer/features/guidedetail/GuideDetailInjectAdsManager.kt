/*
 * Asks Koin, through the given ComponentCallbacks, for a MultiAdsManager with the stored qualifier
 * and parameters on each call, so an instance can serve as a lazy initializer.
 */
package co.solvaza.printer.features.guidedetail

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GuideDetailInjectAdsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MultiAdsManager {
    override fun invoke(): MultiAdsManager {
        return callbacks.get(qualifier, parameters)
    }
}
