package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectMultiAdsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<MultiAdsManager> {
    /**
     * Nothing is cached here, so every call repeats the lookup for MultiAdsManager. A null
     * qualifier or null parameters are passed on unchanged.
     */
    override fun invoke(): MultiAdsManager {
        return dw4.a(callbacks).h().j().g(
            MultiAdsManager::class,
            qualifier,
            parameters,
        )
    }
}
