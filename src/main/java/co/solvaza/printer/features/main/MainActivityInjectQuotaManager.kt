package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.QuotaManager
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectQuotaManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<QuotaManager> {
    /**
     * Nothing is cached here, so every call repeats the lookup for QuotaManager. A null qualifier
     * or null parameters are passed on unchanged.
     */
    override fun invoke(): QuotaManager {
        return dw4.a(callbacks).h().j().g(
            QuotaManager::class,
            qualifier,
            parameters,
        )
    }
}
