/*
 * On every invoke, looks up a HomeViewModel2 through the chain of calls rooted at the given
 * callbacks, passing on the class token, qualifier and parameters as given.
 */
package co.solvaza.printer.feature2.home

import android.content.ComponentCallbacks
import unnamed.Qualifier
import unnamed.eq1
import unnamed.f74
import unnamed.ge0

class HomeViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: eq1?
) : eq1 {
    override fun invoke(): Any? {
        val koin = ge0.a(callbacks)
        return koin.h().j().g(f74.b(HomeViewModel2::class.java), qualifier, parameters)
    }
}
