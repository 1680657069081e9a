package unnamed

/** A completed purchase with the paywall it was made on. */
class PurchaseLogEvent(
    pageName: String,
    dsName: String,
    productId: String,
    dsCondition: String,
    extraInfo: Map<String, String>,
    sku: String,
    paymentState: String,
    purchaseType: String
) : AnalyticsEvent(
    "in_app_purchase",
    mapOf(
        "page_name" to pageName,
        "ds_name" to dsName,
        "item_name" to productId,
        "ds_condition" to dsCondition,
        "sku" to sku,
        "payment_state" to paymentState,
        "purchase_type" to purchaseType
    ) + extraInfo
)
