/*
 * Resolves HelpCenterDetailViewModel, declared in the guidedetail package, from Koin through the
 * given ComponentCallbacks with the stored qualifier and parameters; HelpCenterDetailFragment uses
 * it to initialize its lazy viewModel.
 */
package co.solvaza.printer.features.helpcenterdetail

import android.content.ComponentCallbacks
import co.solvaza.printer.features.guidedetail.HelpCenterDetailViewModel
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HelpCenterDetailInjectViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HelpCenterDetailViewModel {
    override fun invoke(): HelpCenterDetailViewModel {
        return callbacks.get(qualifier, parameters)
    }
}
