package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import co.solvaza.library.managers.BillingClientManager
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectBillingClientManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<BillingClientManager> {
    /**
     * Nothing is cached here, so every call repeats the lookup for BillingClientManager. A null
     * qualifier or null parameters are passed on unchanged.
     */
    override fun invoke(): BillingClientManager {
        return dw4.a(callbacks).h().j().g(
            BillingClientManager::class,
            qualifier,
            parameters,
        )
    }
}
