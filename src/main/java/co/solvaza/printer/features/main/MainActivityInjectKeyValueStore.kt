/*
 * Looks up KeyValueStore in Koin through the supplied ComponentCallbacks whenever invoked, passing
 * on the optional qualifier and parameters. Nothing is resolved until invoke runs, and Koin throws
 * when no definition matches.
 */
package co.solvaza.printer.features.main

import android.content.ComponentCallbacks
import unnamed.KeyValueStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectKeyValueStore(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<KeyValueStore> {
    override fun invoke(): KeyValueStore {
        return callbacks.getKoin().get(
            KeyValueStore::class,
            qualifier,
            parameters,
        )
    }
}
