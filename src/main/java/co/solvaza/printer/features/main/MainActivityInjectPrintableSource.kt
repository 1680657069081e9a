package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import co.solvaza.printer.features.printable.PrintableSource
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectPrintableSource(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<PrintableSource> {
    /**
     * Nothing is cached here, so every call repeats the lookup for PrintableSource. A null
     * qualifier or null parameters are passed on unchanged.
     */
    override fun invoke(): PrintableSource {
        return dw4.a(callbacks).h().j().g(
            PrintableSource::class,
            qualifier,
            parameters,
        )
    }
}
