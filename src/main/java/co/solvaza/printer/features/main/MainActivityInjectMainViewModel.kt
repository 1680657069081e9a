/*
 * Fetches MainViewModel from Koin via the given ComponentCallbacks at invoke time, passing the
 * stored qualifier and parameters so the matching definition is chosen; Koin throws if none
 * matches.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectMainViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<MainViewModel> {
    override fun invoke(): MainViewModel {
        return callbacks.getKoin().get(
            MainViewModel::class,
            qualifier,
            parameters,
        )
    }
}
