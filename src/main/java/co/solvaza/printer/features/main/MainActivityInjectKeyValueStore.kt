package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.KeyValueStore
import unnamed.dw4
import unnamed.gx4

internal class MainActivityInjectKeyValueStore(
    private val callbacks: ComponentCallbacks,
    private val qualifier: gx4?,
    private val parameters: Function0<*>?,
) : Function0<KeyValueStore> {
    /**
     * Nothing is cached here, so every call repeats the lookup for KeyValueStore. A null qualifier
     * or null parameters are passed on unchanged.
     */
    override fun invoke(): KeyValueStore {
        return dw4.a(callbacks).h().j().g(
            KeyValueStore::class,
            qualifier,
            parameters,
        )
    }
}
