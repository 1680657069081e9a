/*
 * Resolves a GuideDetailViewModel from Koin through the given ComponentCallbacks, using the stored
 * qualifier and parameters, each time it is invoked, which suits it to lazy initialization.
 */
package co.solvaza.printer.features.guidedetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GuideDetailInjectViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GuideDetailViewModel {
    override fun invoke(): GuideDetailViewModel {
        return callbacks.get(qualifier, parameters)
    }
}
