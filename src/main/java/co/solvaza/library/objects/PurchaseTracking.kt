/*
 * Builds an EventInfo whose name embeds the product id, with a fixed buy parameter.
 */
package co.solvaza.library.objects

import co.solvaza.library.managers.EventInfo

data class PurchaseTracking(val productId: String) : EventInfo(
    "purchase_$productId",
    mapOf("buy" to "buy")
)
