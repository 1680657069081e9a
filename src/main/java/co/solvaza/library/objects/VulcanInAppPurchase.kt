/*
 * Builds an EventInfo from the item name, the condition and any extra entries the caller passes.
 */
package co.solvaza.library.objects

import co.solvaza.library.managers.EventInfo

data class VulcanInAppPurchase(
    val itemName: String,
    val dsCondition: String,
    val extraInfo: Map<String, String>
) : EventInfo(
    "vulcan_in_app_purchase",
    mapOf("item_name" to itemName, "ds_condition" to dsCondition) + extraInfo
)
