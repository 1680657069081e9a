/*
 * Casts each value to Boolean and passes it to the fragment's validatePurchase. Null or
 * non-Boolean input throws.
 */
package co.solvaza.printer.feature2.home

import unnamed.gq1

class ValidatePurchaseForwarder(private val receiver: HomeFragment2) : gq1 {
    override fun invoke(p1: Any?) {
        val purchased = p1 as Boolean
        receiver.validatePurchase(purchased)
    }
}
