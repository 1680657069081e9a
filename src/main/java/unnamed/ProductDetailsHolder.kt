package unnamed

/** Play Billing's product details, under the name the store code uses. */
typealias ProductDetailsHolder = com.android.billingclient.api.ProductDetails
