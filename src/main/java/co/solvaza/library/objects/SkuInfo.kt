package co.solvaza.library.objects

import co.solvaza.library.utils.getFullPrice
import co.solvaza.library.utils.isFree
import com.android.billingclient.api.BillingClient
import unnamed.AugmentedSkuDetails

/**
 * A store row: a product with its purchases, and the store config item that presents it. The
 * row's texts come from both: the title and price format from the config, prices and periods
 * from the product.
 */
class SkuInfo(val sku: AugmentedSkuDetails, val iapItem: IAPItem) {
    private val details get() = sku.skuDetails
    private val phases get() = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList

    /** The config names no icon, so the row shows none. */
    val icon: Int get() = 0

    val displayName: String get() = iapItem.title

    val isConsumable: Boolean get() = details.productType == BillingClient.ProductType.INAPP

    /** The full price: a one-time product's price, or a subscription's price after any free phase. */
    val formattedPrice: String?
        get() = if (isConsumable) details.oneTimePurchaseOfferDetails?.formattedPrice else details.getFullPrice()

    /** The config's price format filled in, e.g. "$1.99 / week"; null without a format. */
    val moreDescription: String?
        get() = iapItem.format.takeIf { it.isNotEmpty() }?.let { iapItem.parseFormat(formattedPrice ?: "") }

    /** A subscription's billing period (ISO 8601, e.g. "P1W"); null for a one-time product. */
    val subscriptionPeriod: String? get() = if (isConsumable) null else phases?.lastOrNull()?.billingPeriod

    val isPromoted: Boolean get() = iapItem.promotedStoreConfig ?: iapItem.isPromoted

    /** A subscription whose first phase is free. */
    val isTrial: Boolean get() = !isConsumable && details.isFree()

    val trialPeriod: String get() = if (isTrial) phases?.firstOrNull()?.billingPeriod ?: "" else ""
}
