package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectMainViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<MainViewModel> {
    /**
     * Nothing is cached here, so every call repeats the lookup. A null qualifier or null
     * parameters are passed on unchanged.
     */
    override fun invoke(): MainViewModel {
        return dw4.a(callbacks).h().j().g(
            MainViewModel::class,
            qualifier,
            parameters,
        )
    }
}
