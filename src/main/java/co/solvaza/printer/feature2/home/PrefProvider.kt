/*
 * Each time it is invoked, this callback resolves Pref from the locator's root scope for the given
 * callbacks and forwards the qualifier and parameters.
 */
package co.solvaza.printer.feature2.home

import android.content.ComponentCallbacks

import unnamed.Callback0
import unnamed.KoinLocator
import unnamed.Pref
import unnamed.Qualifier

class PrefProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Callback0?
) : Callback0 {
    override fun invoke(): Any =
        KoinLocator.from(callbacks).registry().rootScope()
            .get(Pref::class, qualifier, parameters)
}
