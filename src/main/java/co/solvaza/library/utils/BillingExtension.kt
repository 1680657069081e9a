/*
 * Extension and top-level helpers for a Play Billing manager. They merge fetched product details
 * and their purchases into an AugmentedSkuDetails list, keep the last purchase and the lifetime
 * flag in BaseSharePreference, check purchase tokens with the Android Publisher API as
 * Flow<PurchaseRecord>, and read prices and periods from ProductDetails. On the recheck path,
 * checkPurchaseWhenErrorQuery reads the stored purchase and verifies it with verifyPurchaseV4 on
 * an IO coroutine. It sets the manager's lifetime flag and clears the stored purchase when the
 * flag ends up false. It then calls loadPurchases, which refreshes the list through
 * updateSkuDetails, saves the flag to preferences and posts it to connectedLiveData.
 */
package co.solvaza.library.utils

import android.content.Context
import co.solvaza.library.R
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ERROR_NETWORK
import co.solvaza.library.objects.PaymentState
import co.solvaza.library.objects.PurchaseState
import co.solvaza.library.objects.PurchaseType
import co.solvaza.library.objects.VerifyStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.HttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.androidpublisher.AndroidPublisher
import com.google.api.services.androidpublisher.model.ProductPurchase
import com.google.api.services.androidpublisher.model.SubscriptionPurchase
import com.google.auth.http.HttpCredentialsAdapter
import com.google.auth.oauth2.GoogleCredentials
import java.io.InputStream
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.AugmentedSkuDetails
import com.android.billingclient.api.ProductDetails as ProductDetailsHolder
import unnamed.PurchaseData
import unnamed.PurchaseRecord
import unnamed.getAppPreferences
import unnamed.isNull
import unnamed.logError
import unnamed.logMessage
import unnamed.orderIdKey
import unnamed.purchaseTokenKey

/**
 * Appends only products whose productId is not already in skuDetails, checking against the entries
 * present before this call. Each is wrapped with its purchases: settled purchases from
 * getPurchasesBySku, or pending ones from getPendingPurchasesBySku when the id is listed in
 * subExtraList. Existing entries are left untouched.
 */
fun BillingClientManager.addProductDetails(
    skuDetails: MutableList<AugmentedSkuDetails>,
    products: List<ProductDetailsHolder>
) {
    // A null or empty product list leaves skuDetails unchanged.
    if (products.isNull() || products.isEmpty()) {
        return
    }

    skuDetails.addAll(products
        .filter { detail ->
            skuDetails.none {
                // Entries with null details never count as a match, so they never block a product
                // from being added.
                !detail.isNull() && !it.isNull() && !it.skuDetails.isNull() &&
                        it.skuDetails.productId == detail.productId
            }
        }
        .map { detail ->
            AugmentedSkuDetails(
                detail,
                if (!subExtraList.contains(detail.productId)) {
                    getPurchasesBySku(detail.productId).toMutableList()
                } else {
                    getPendingPurchasesBySku(detail.productId).toMutableList()
                }
            )
        })
}

/**
 * Duplicates are judged by purchaseToken alone, and null elements already in parent are skipped
 * during the comparison.
 */
fun addPurchaseIfAbsent(parent: MutableList<Purchase>, child: Purchase) {
    if (parent.none { !it.isNull() && it.purchaseToken == child.purchaseToken }) {
        parent.add(child)
    }
}

/**
 * A null list adds nothing. The filter runs against parent before addAll, so matching is only
 * against purchases already held.
 */
fun addPurchasesIfAbsent(parent: MutableList<Purchase>, purchases: List<Purchase>?) {
    parent.addAll(purchases?.filter { aPurchase ->
        parent.none { !it.isNull() && !aPurchase.isNull() && aPurchase.purchaseToken == it.purchaseToken }
    } ?: arrayListOf())
}

/**
 * Rechecks the purchase saved in preferences with the Play API. When no token is stored, nothing
 * is launched and loadPurchases is not called.
 */
fun BillingClientManager.checkPurchaseWhenErrorQuery(
    context: Context,
    secretId: Int,
    skuDetailList: MutableList<AugmentedSkuDetails>,
    sharePreference: BaseSharePreference
) {
    // Declared as var because it is re-read after the stored purchase is cleared, so loadPurchases
    // sees the cleared data.
    var purchasedData = sharePreference.getPurchaseData()
    purchasedData.purchaseToken?.takeIf { it.isNotEmpty() }?.also {
        CoroutineScope(Dispatchers.IO).launch {
            // The last stored product id is both the id queried and, through isPurchasedSku, the
            // choice between the product endpoint and the subscription endpoint.
            verifyPurchaseV4(
                context = context,
                secretID = secretId,
                productId = purchasedData.products?.lastOrNull(),
                purchaseToken = purchasedData.purchaseToken,
                isProduct = isPurchasedSku(purchasedData.products?.lastOrNull())
            )
                .catch { emit(PurchaseRecord(VerifyStatus.VERIFY_IGNORE)) }
                .collect {
                    try {
                        // VERIFY_IGNORE counts as entitled, just like success. It comes from a
                        // zero secretId, non-API exceptions inside verifyPurchaseV4, or the catch
                        // above, so only an explicit VERIFY_FAIL revokes the lifetime flag.
                        setLifetime(
                            it.verifyStatus == VerifyStatus.VERIFY_SUCCESS || it.verifyStatus == VerifyStatus.VERIFY_IGNORE)
                        if (!isLifetime()) {
                            // Storing a blank PurchaseData wipes the saved purchase, so later
                            // rechecks have no token to verify.
                            savePurchase(null, sharePreference)
                            purchasedData = sharePreference.getPurchaseData()
                        }
                        loadPurchases(skuDetailList, purchasedData.products?.lastOrNull())
                    } catch (e: Exception) {
                        e.fillInStackTrace()
                    }
                }
        }
    }
}

/**
 * With force set, the lifetime flag is cleared no matter what is stored. Otherwise it is restored
 * from the flag that loadPurchases saves. postValue lets this run off the main thread.
 */
fun BillingClientManager.updateState(force: Boolean = false) {
    setLifetime(if (force) {
        false
    } else sharePreference.getIsAppPurchased())
    connectedLiveData.postValue(isLifetime())
}

fun BillingClientManager.hasPurchases(purchases: List<Purchase>?): Boolean {
    return false
}

/**
 * Returns the offer token of the cheapest pricing phase across all offers, or an empty string for
 * null or empty input. Example: offer A has phases [0, 4_990_000] and offer B has [2_990_000]. The
 * 0 phase wins first, so A's token is returned. Because the comparison is strict, ties keep the
 * earlier offer.
 */
fun getLeastPricedOfferToken(offerDetails: List<ProductDetailsHolder.SubscriptionOfferDetails>?): String {
    var offerToken = String()
    var lowestPrice = Int.MAX_VALUE

    if (!offerDetails.isNullOrEmpty()) {
        for (offer in offerDetails) {
            for (price in offer.pricingPhases.pricingPhaseList) {
                if (price.priceAmountMicros < lowestPrice) {
                    lowestPrice = price.priceAmountMicros.toInt()
                    offerToken = offer.offerToken
                }
            }
        }
    }
    return offerToken
}

/**
 * Refreshes the purchases of every entry with non-null details, using the same settled-or-pending
 * rule as addProductDetails. It marks only the entry whose id equals productPremium as the local
 * premium. A null productPremium clears that mark on all entries.
 */
fun BillingClientManager.updateSkuDetails(
    skuDetails: MutableList<AugmentedSkuDetails>,
    productPremium: String? = null
) {
    val localProductPremium = "productPremium $productPremium"
    skuDetails.filter { !it.isNull() && !it.skuDetails.isNull() }.forEach { augmentedSkuDetails ->
        val sku: String = augmentedSkuDetails.skuDetails.productId
        augmentedSkuDetails.purchases =
            if (!subExtraList.contains(sku)) {
                getPurchasesBySku(sku).toMutableList()
            } else {
                getPendingPurchasesBySku(sku).toMutableList()
            }

        augmentedSkuDetails.setLocalPremium(sku == productPremium)
    }
}

/**
 * Saves the entry's last purchase, which may be null when it has none, together with its details.
 * A null entry saves a blank PurchaseData, which is how checkPurchaseWhenErrorQuery clears the
 * stored purchase.
 */
fun savePurchase(
    augmentedSkuDetails: AugmentedSkuDetails?,
    sharePreference: BaseSharePreference
) {
    if (augmentedSkuDetails != null) {
        val purchase = augmentedSkuDetails.purchases?.lastOrNull()
        sharePreference.storePurchaseData(PurchaseData.create(
            purchase,
            augmentedSkuDetails.skuDetails
        ))
    } else {
        sharePreference.storePurchaseData(PurchaseData())
    }
}

/**
 * The order matters: entries are updated first, then the current lifetime flag is saved to
 * preferences so that a later updateState(false) restores it, and then it is posted to observers.
 */
fun BillingClientManager.loadPurchases(
    skuDetails: MutableList<AugmentedSkuDetails>,
    // Extra purchased product id!
    purchasedProductId: String?
) {
    try {
        updateSkuDetails(skuDetails, purchasedProductId)
        sharePreference.setIsAppPurchased(isLifetime())
        connectedLiveData.postValue(isLifetime())

        // Changes the status object already held in place and posts it again. When no value is
        // held yet, nothing is set and null is posted.
        statusLiveData.also {
            it.value?.purchaseStatus = BillingStatus.LOAD_PURCHASE_SUCCESS

            it.postValue(it.value)
        }
    } catch (e: Exception) {
        e.fillInStackTrace()
    }
}

/**
 * Checks a Purchase in stages. First the local shortcuts: disabled or no secret gives
 * VERIFY_IGNORE, a null purchase gives VERIFY_IGNORE, and an order id without "GPA" gives
 * VERIFY_FAIL. Next, an order id or token cached from an earlier success gives VERIFY_SUCCESS.
 * Only then does it call the Play API.
 */
fun verifyPurchaseV2(
    sharePreference: BaseSharePreference,
    context: Context,
    secretID: Int,
    purchase: Purchase?,
    enable: Boolean,
    isProduct: Boolean
): Flow<PurchaseRecord> = flow {
    if (secretID == 0 || !enable) {
        emit(PurchaseRecord(VerifyStatus.VERIFY_IGNORE))
        return@flow
    }

    if (purchase == null) {
        emit(PurchaseRecord(VerifyStatus.VERIFY_IGNORE))
        return@flow
    }

    // Payment failed locally
    if (!purchase.orderId.isNullOrEmpty() && !purchase.orderId.isGpaOrder()) {
        // An empty or null order id passes this check, so purchases without one still go on to the
        // cache and the API.
        emit(
            PurchaseRecord(
                VerifyStatus.VERIFY_FAIL,
                context.getString(R.string.string_payment_failed)
            )
        )
        return@flow
    }

    val sharedPreferences =
        getAppPreferences(sharePreference.context)
    val orderIdExisted = sharedPreferences.getString(orderIdKey(), "").orEmpty()

    // A match on either the order id or the token counts, because a success stores the order id,
    // or the token when the order id is null. Example: order id null and token "t" stored, so the
    // next call with that purchase succeeds without a network call.
    if (orderIdExisted.isNotEmpty() &&
        (orderIdExisted == purchase.orderId ||
                orderIdExisted == purchase.purchaseToken)
    ) {
        emit(PurchaseRecord(VerifyStatus.VERIFY_SUCCESS))
        return@flow
    }

    try {
        val transport: HttpTransport = NetHttpTransport()
        val jsonFactory: JsonFactory = JacksonFactory.getDefaultInstance()
        // The raw resource named by secretID is parsed as Google credentials, which authorize the
        // publisher client.
        val inputStream: InputStream = context.resources.openRawResource(secretID)
        val credential: GoogleCredentials = GoogleCredentials.fromStream(inputStream)
            .createScoped(setOf("https://www.googleapis.com/auth/androidpublisher"))
        val requestInitializer: HttpCredentialsAdapter = HttpCredentialsAdapter(credential)
        val androidPublisher = AndroidPublisher
            .Builder(transport, jsonFactory, requestInitializer)
            .build()

        // Both requests are built, but only the one chosen by isProduct is executed. The product
        // id is the last entry of purchase.products.
        val getPurchaseRequest = androidPublisher.purchases().products()
            .get(
                /* string packageName = */ purchase.packageName,
                /* string productId = */
                purchase.products.lastOrNull(),
                /* string token = */ purchase.purchaseToken
            )

        val getSubRequest = androidPublisher.purchases().subscriptions()
            .get(
                /* string packageName = */ purchase.packageName,
                /* string productId = */
                purchase.products.lastOrNull(),
                /* string token = */ purchase.purchaseToken
            )

        var response: SubscriptionPurchase? = null
        var purchaseResponse: ProductPurchase? = null

        if (isProduct) {
            purchaseResponse = getPurchaseRequest.execute()
        } else {
            response = getSubRequest.execute()
        }

        // A response with no fields is treated like no response at all and reported as a failure.
        if ((response == null || response.isEmpty()) &&
            (purchaseResponse == null || purchaseResponse.isEmpty())
        ) {
            emit(
                PurchaseRecord(VerifyStatus.VERIFY_FAIL, context.getString(R.string.string_verify_fail))
            )
            return@flow
        }

        // The token is kept under purchaseTokenKey only when paymentState is 2. Any other outcome
        // overwrites it with an empty string.
        val hasRegularBilling = response?.paymentState == 2
        sharePreference.storeData(
            purchaseTokenKey(),
            if (hasRegularBilling) {
                purchase.purchaseToken
            } else {
                ""
            })

        // -1 stands in for the side that was not queried, before the values are mapped through the
        // fromValue converters.
        val statePayment = response?.paymentState ?: -1
        val stateProduct = purchaseResponse?.purchaseState ?: -1
        val purchaseType = response?.purchaseType ?: purchaseResponse?.purchaseType ?: -1

        // Success means a subscription paymentState of 1 or 2, or a product purchaseState of 0.
        // Any other value, including nulls, falls to the retry branch.
        val verifySuccess =
            response?.paymentState == 1 ||
                    response?.paymentState == 2 ||
                    purchaseResponse?.purchaseState == 0
        if (verifySuccess) {
            sharePreference.storeData(orderIdKey(), purchase.orderId ?: purchase.purchaseToken)

            emit(
                PurchaseRecord(
                    VerifyStatus.VERIFY_SUCCESS,
                    PaymentState.fromValue(statePayment),
                    PurchaseState.fromValue(stateProduct),
                    PurchaseType.fromValue(purchaseType)
                )
            )
        } else {
            // Unlike verifyPurchaseV4, a state that is not accepted here yields VERIFY_SKIP_RETRY
            // instead of VERIFY_FAIL.
            emit(
                PurchaseRecord(VerifyStatus.VERIFY_SKIP_RETRY, context.getString(R.string.string_verify_fail))
            )
        }
    } catch (e: Exception) {
        e.message?.also {
            logMessage(it)
        }
        logError(RuntimeException("VerifyPurchaseV2 Exception, just ignore! ${e.message}"))
        // API error responses become VERIFY_FAIL. Any other exception escapes the flow as
        // ERROR_NETWORK, so collectors must catch it.
        if (e is GoogleJsonResponseException) {
            emit(
                PurchaseRecord(VerifyStatus.VERIFY_FAIL, context.getString(R.string.string_verify_fail))
            )
        } else throw ERROR_NETWORK()
    }
}

/**
 * A null receiver returns false.
 */
fun String?.isGpaOrder(): Boolean = this?.contains("GPA") == true

/**
 * Checks a raw id and token against this app's own package name. It has no enable flag and no
 * cached-success shortcut. Non-API exceptions are emitted as VERIFY_IGNORE instead of thrown,
 * which keeps entitlement during network failures on the recheck path.
 */
fun verifyPurchaseV4(
    context: Context,
    secretID: Int,
    productId: String?,
    purchaseToken: String?,
    isProduct: Boolean
): Flow<PurchaseRecord> = flow {
    if (secretID == 0) {
        emit(PurchaseRecord(VerifyStatus.VERIFY_IGNORE))
        return@flow
    }

    // A null or empty token fails at once, without building a client.
    if (purchaseToken.isNullOrEmpty()) {
        emit(PurchaseRecord(VerifyStatus.VERIFY_FAIL))
        return@flow
    }

    try {
        val transport: HttpTransport = NetHttpTransport()
        val jsonFactory: JsonFactory = JacksonFactory.getDefaultInstance()
        val inputStream: InputStream = context.resources.openRawResource(secretID)
        val credential: GoogleCredentials = GoogleCredentials.fromStream(inputStream)
            .createScoped(setOf("https://www.googleapis.com/auth/androidpublisher"))
        val requestInitializer: HttpCredentialsAdapter = HttpCredentialsAdapter(credential)

        val androidPublisher = AndroidPublisher
            .Builder(transport, jsonFactory, requestInitializer)
            .build()

        val getPurchaseRequest = androidPublisher.purchases().products().get(
            /*string packageName=*/  context.packageName,
            /*string productId=*/ productId,
            /*string token=*/purchaseToken
        )
        val getSubRequest = androidPublisher.purchases().subscriptions().get(
            /*string packageName=*/  context.packageName,
            /*string subscriptionId=*/ productId,
            /*string token=*/purchaseToken
        )

        var response: SubscriptionPurchase? = null
        var purchaseResponse: ProductPurchase? = null

        if (isProduct) purchaseResponse = getPurchaseRequest.execute()
        else response = getSubRequest.execute()

        // An empty or absent response is a failure, and so is any state outside the accepted set
        // below. Both emit VERIFY_FAIL with no message.
        if ((response == null || response.isEmpty())
            && (purchaseResponse == null || purchaseResponse.isEmpty())
        ) {
            emit(PurchaseRecord(VerifyStatus.VERIFY_FAIL))
            return@flow
        }

        val statePayment = response?.paymentState ?: -1
        val stateProduct = purchaseResponse?.purchaseState ?: -1
        val purchaseType = response?.purchaseType ?: purchaseResponse?.purchaseType ?: -1

        val verifySuccess =
            (response?.paymentState == 1 || response?.paymentState == 2
                    || purchaseResponse?.purchaseState == 0)
        if (verifySuccess) {

            emit(
                PurchaseRecord(
                    VerifyStatus.VERIFY_SUCCESS,
                    PaymentState.fromValue(statePayment),
                    PurchaseState.fromValue(stateProduct),
                    PurchaseType.fromValue(purchaseType)
                )
            )
        } else {
            emit(PurchaseRecord(VerifyStatus.VERIFY_FAIL))
        }
    } catch (e: Exception) {
        e.message?.also {
            logMessage(it)
        }
        if (e is GoogleJsonResponseException) emit(PurchaseRecord(VerifyStatus.VERIFY_FAIL))
        else emit(PurchaseRecord(VerifyStatus.VERIFY_IGNORE))
    }
}

/**
 * For in-app products this returns the formatted price, not a period. For subscriptions it returns
 * the billingPeriod of the last pricing phase of the first offer. Missing data gives an empty
 * string, never null.
 */
fun ProductDetailsHolder.getBillingPeriod(): String? {
    val billingPeriod = if (productType == BillingClient.ProductType.INAPP) {
        oneTimePurchaseOfferDetails?.formattedPrice
    } else {
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod
    }

    return billingPeriod ?: ""
}

/**
 * Returns the formatted price of the first zero-priced phase of the first offer, or an empty
 * string when no such phase exists.
 */
fun ProductDetailsHolder.getFreePhasePrice(): String? {
    val price = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull { item ->
        item.priceAmountMicros == 0L
    }

    return price?.formattedPrice ?: ""
}

/**
 * Converts micros to units, for example 4_990_000 to 4.99. Currency.getInstance throws
 * IllegalArgumentException for an unknown code, including the empty string returned when no code
 * is found.
 */
fun ProductDetailsHolder.getPrice(): Double {
    val price = getPriceMicros()
    val formatter = NumberFormat.getInstance()
    val currency = Currency.getInstance(this.getPriceCurrencyCode())
    formatter.maximumFractionDigits = currency.defaultFractionDigits
    formatter.currency = currency

    return price / 1_000_000.0
}

/**
 * Reads the same phase as getPriceCurrencyCode: the one-time offer for in-app products, or the
 * last phase of the first subscription offer. It returns 0 when that data is missing.
 */
fun ProductDetailsHolder.getPriceMicros(): Long {
    return if (productType == BillingClient.ProductType.INAPP) {
        oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
    } else {
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros
            ?: 0L
    }
}

fun ProductDetailsHolder.getPriceCurrencyCode(): String? {
    val currencyCode = if (productType == BillingClient.ProductType.INAPP ) {
        oneTimePurchaseOfferDetails?.priceCurrencyCode
    } else {
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode
    }

    return currencyCode ?: ""
}

/**
 * Takes the last non-zero phase of the first offer. Example: phases [0, 2_990_000, 9_990_000] give
 * the formatted price of the 9_990_000 phase. It returns an empty string when every phase is free
 * or no phases exist.
 */
fun ProductDetailsHolder.getFullPrice(): String? {
    val successGetPrice = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.findLast { pricingPhases ->
        pricingPhases.priceAmountMicros != 0L
    } ?: return ""

    return successGetPrice.formattedPrice ?: ""
}

/**
 * Free means a zero price on the one-time offer, or on the first phase of the first subscription
 * offer. Missing details compare null to 0L, so they count as not free.
 */
fun ProductDetailsHolder.isFree(): Boolean {
    return if (this.productType == BillingClient.ProductType.INAPP) {
        this.oneTimePurchaseOfferDetails?.priceAmountMicros == 0L
    } else {
        this.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros == 0L
    }
}
