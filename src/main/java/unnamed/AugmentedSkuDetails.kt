/*
 * Pairs product details with their purchases and a local premium flag, and derives a purchase
 * state from the first purchase.
 */
package unnamed

import co.solvaza.library.objects.PurchaseStateInapp
import com.android.billingclient.api.Purchase

data class AugmentedSkuDetails(
    val skuDetails: ProductDetailsHolder,
    var purchases: List<Purchase>?,
    private var localPremium: Boolean = false,
) {
    fun isLocalPremium() = localPremium
    /**
     * Null when there are no purchases; an inapp product counts as Purchased whatever its renewal
     * flag.
     */
    fun purchaseState() = purchases?.getOrNull(0)?.let { purchase ->
        if (skuDetails.productType == "inapp") {
            PurchaseStateInapp.Purchased
        } else if (purchase.isAutoRenewing) {
            PurchaseStateInapp.Subscribed
        } else {
            PurchaseStateInapp.Cancelled
        }
    }

    fun setLocalPremium(can: Boolean) {
        localPremium = can
    }
}
