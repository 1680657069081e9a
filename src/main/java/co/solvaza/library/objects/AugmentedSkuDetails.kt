/*
 * Pairs a SkuDetails with a mutable purchase list and derives a purchase state from the first
 * purchase in that list.
 */
package co.solvaza.library.objects

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

data class AugmentedSkuDetails(
    val skuDetails: SkuDetails,
    var purchases: List<Purchase>?
) {
    /**
     * Returns null when purchases is null or empty; otherwise an INAPP SKU is Purchased, and any
     * other type is Subscribed if that first purchase auto-renews, else Cancelled.
     */
    fun getPurchaseState(): PurchaseStateInapp? {
        return purchases?.let {
            val purchaseList = it.getOrNull(0)
            purchaseList?.let {
                when (skuDetails.type) {
                    BillingClient.SkuType.INAPP -> PurchaseStateInapp.Purchased
                    else -> {
                        if (purchaseList.isAutoRenewing) {
                            PurchaseStateInapp.Subscribed
                        } else PurchaseStateInapp.Cancelled

                    }
                }
            }
        }
    }
}
