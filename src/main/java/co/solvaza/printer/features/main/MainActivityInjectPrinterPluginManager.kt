package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.PrinterPluginManager
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectPrinterPluginManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<PrinterPluginManager> {
    /**
     * Nothing is cached here, so every call repeats the lookup for PrinterPluginManager. A null
     * qualifier or null parameters are passed on unchanged.
     */
    override fun invoke(): PrinterPluginManager {
        return dw4.a(callbacks).h().j().g(
            PrinterPluginManager::class,
            qualifier,
            parameters,
        )
    }
}
