// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x): there is no store here.
// The client connects and answers unpaid: no purchases and no products unless a test's own call
// registers them (the "tests only" calls of the companion), and a purchase flow pays nothing.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val SERVICE_UNAVAILABLE = 2
        const val FEATURE_NOT_SUPPORTED = -2
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        /**
         * build checks nothing here, unlike Play Billing, which throws IllegalArgumentException
         * when no listener was set or pending purchases were not enabled.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    var isReady = false
        private set

    /**
     * Setup always succeeds here, with the result posted to the main looper, and
     * onBillingServiceDisconnected is never called, unlike Play Billing, whose setup can fail and
     * whose service can disconnect.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = synchronized(purchases) { purchases.filter { it.second == params.productType }.map { it.first } }
        post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned.toMutableList()) }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = synchronized(products) {
            products.filter { p -> params.productList.any { it.productId == p.productId && it.productType == p.productType } }
        }
        post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found.toMutableList()) }
    }

    /** The flow opens no store: nothing is paid, and the listener hears that the user cancelled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No store here: nothing was paid"), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val removed = synchronized(purchases) { purchases.removeAll { it.first.purchaseToken == params.purchaseToken } }
        post { listener.onConsumeResponse(ownedResult(removed), params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val found = synchronized(purchases) {
            val i = purchases.indexOfFirst { it.first.purchaseToken == params.purchaseToken }
            if (i >= 0) purchases[i] = purchases[i].let { (p, type) -> p.acknowledged() to type }
            i >= 0
        }
        post { listener.onAcknowledgePurchaseResponse(ownedResult(found)) }
    }

    private fun ownedResult(owned: Boolean) =
        if (owned) BillingResult(BillingResponseCode.OK) else BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val products = mutableListOf<ProductDetails>()
        private val purchases = mutableListOf<Pair<Purchase, String>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        // Tests only: nothing in the app calls these.

        /** Makes a product query find [details]. */
        fun registerTestProduct(details: ProductDetails) {
            synchronized(products) { products.add(details) }
        }

        /** Makes the store hold [purchase] of a product of [productType] (ProductType.INAPP or SUBS). */
        fun addTestPurchase(purchase: Purchase, productType: String) {
            synchronized(purchases) { purchases.add(purchase to productType) }
        }

        /** Empties the store again. */
        fun resetTestStore() {
            synchronized(products) { products.clear() }
            synchronized(purchases) { purchases.clear() }
        }
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
