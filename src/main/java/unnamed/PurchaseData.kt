package unnamed

import com.android.billingclient.api.Purchase

/**
 * The last verified purchase, kept in the preferences so that it can be verified again when the
 * store cannot be queried.
 */
class PurchaseData(
    val purchaseToken: String? = null,
    val products: List<String>? = null,
    val orderId: String? = null,
    val productId: String? = null
) {
    companion object {
        fun create(purchase: Purchase?, details: ProductDetailsHolder) =
            PurchaseData(purchase?.purchaseToken, purchase?.products, purchase?.orderId, details.productId)
    }
}

typealias nn = PurchaseData
