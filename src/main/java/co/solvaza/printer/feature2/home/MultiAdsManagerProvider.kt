/*
 * Runs the same lookup as HomeViewModelProvider, but for MultiAdsManager. Nothing is cached here,
 * so each invoke repeats the whole chain from the callbacks.
 */
package co.solvaza.printer.feature2.home

import android.content.ComponentCallbacks
import co.solvaza.library.managers.MultiAdsManager
import unnamed.Qualifier
import unnamed.eq1
import unnamed.f74
import unnamed.ge0

class MultiAdsManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: eq1?
) : eq1 {
    override fun invoke(): Any? {
        val koin = ge0.a(callbacks)
        return koin.h().j().g(f74.b(MultiAdsManager::class.java), qualifier, parameters)
    }
}
