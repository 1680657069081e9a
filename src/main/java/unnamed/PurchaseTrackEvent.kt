package unnamed

/**
 * A completed purchase with its payment, named by the product's last id segment
 * (e.g. "purchase_weekly"); Adjust reports its price as revenue.
 */
class PurchaseTrackEvent(
    productName: String,
    orderId: String?,
    signature: String,
    purchaseToken: String,
    price: Double?,
    currency: String?,
    productId: String,
    purchaseTime: Long,
    paymentState: String,
    purchaseType: String,
    dsCondition: String?
) : AnalyticsEvent(
    name = "purchase_$productName",
    params = mapOf(
        "product_id" to productId,
        "payment_state" to paymentState,
        "purchase_type" to purchaseType,
        "ds_condition" to (dsCondition ?: "")
    ),
    orderId = orderId,
    price = price,
    currency = currency,
    sku = productId,
    signature = signature,
    purchaseToken = purchaseToken,
    purchaseTime = purchaseTime
)
