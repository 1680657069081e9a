/*
 * On invoke, this callback resolves the BillingClientManager from the root scope of the locator
 * found for the given callbacks. It passes the stored qualifier and parameters through unchanged.
 */
package co.solvaza.printer.feature2.home

import android.content.ComponentCallbacks

import co.solvaza.library.managers.BillingClientManager

import unnamed.Callback0
import unnamed.KoinLocator
import unnamed.Qualifier

class BillingClientManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Callback0?
) : Callback0 {
    override fun invoke(): Any =
        KoinLocator.from(callbacks).registry().rootScope().get(
            BillingClientManager::class,
            qualifier,
            parameters
        )
}
