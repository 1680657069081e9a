/*
 * Wraps a Google Play BillingClient to connect, load product details and owned purchases, run
 * purchase flows, verify and acknowledge purchases, and publish the results through LiveData. Play
 * calls back into the four listener methods. A finished setup calls refreshIfConnected, whose
 * queries feed onProductDetailsResponse and onQueryPurchasesResponse. Purchases pass a local
 * signature check and verifyPurchaseV2, then processAddPurchases sorts them into active or pending
 * lists, and checkPurchasedStatusUpdated decides the lifetime flag. One ConnectionStatus object
 * inside statusLiveData is changed in place and re-posted, and its LOADING values keep queries
 * from overlapping. start must run first, because it builds the client that the connection,
 * queries and purchase flow all use.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.R
import co.solvaza.library.extension.checkNetworkConnected
import co.solvaza.library.extension.getReloadJob
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ERROR_NETWORK
import co.solvaza.library.objects.TypeVerify
import co.solvaza.library.objects.VerifyStatus
import co.solvaza.library.utils.addProductDetails
import co.solvaza.library.utils.addPurchaseIfAbsent
import co.solvaza.library.utils.addPurchasesIfAbsent
import co.solvaza.library.utils.checkPurchaseWhenErrorQuery
import co.solvaza.library.utils.getFreePhasePrice
import co.solvaza.library.utils.getLeastPricedOfferToken
import co.solvaza.library.utils.getPrice
import co.solvaza.library.utils.getPriceCurrencyCode
import co.solvaza.library.utils.hasPurchases
import co.solvaza.library.utils.isGpaOrder
import co.solvaza.library.utils.loadPurchases
import co.solvaza.library.utils.savePurchase
import co.solvaza.library.utils.updateSkuDetails
import co.solvaza.library.utils.updateState
import co.solvaza.library.utils.verifyPurchaseV2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import unnamed.AugmentedSkuDetails
import unnamed.ConnectionStatus
import unnamed.EventBus
import unnamed.IdGenerator
import unnamed.PurchaseFailEvent
import unnamed.PurchaseLogEvent
import unnamed.PurchaseRecord
import unnamed.PurchaseTrackEvent
import unnamed.PurchaseVerifier
import unnamed.SavedConfig
import unnamed.TrackEvent
import unnamed.VerifyEvent
import unnamed.getAppPreferences
import unnamed.isNull
import unnamed.logCustomKey
import unnamed.logError
import unnamed.logMessage
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

/**
 * Acts as its own listener for connection, purchase updates, purchase queries and product details,
 * so every BillingClient call in the class passes `this` as the callback. Tracking fields given to
 * the constructor can be overwritten later by updateTrackingInfo or loadSavedConfig.
 */
@Suppress("unused")
open class BillingClientManager(
    private val context: Context,
    skusList: List<String> = emptyList(),
    private var pageName: String? = null,
    private var dsName: String? = null,
    private var dsCondition: String? = null,
    private var extraInfo: Map<String, String> = emptyMap(),
) : PurchasesUpdatedListener,
    BillingClientStateListener,
    PurchasesResponseListener,
    ProductDetailsResponseListener {
    private val tag = BillingClientManager::class.java.simpleName

    /**
     * Readable from outside but only grown through updateSkuList. An empty list makes
     * querySkuDetailsAll and querySkuDetails return without querying.
     */
    var skusList: List<String> = skusList
        private set

    /**
     * Built in start. Members that touch it directly before start has run throw
     * UninitializedPropertyAccessException; startConnection catches this, and isBillingClientReady
     * guards against it.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Starts with an empty key, which makes isPurchaseValid accept every purchase until start
     * supplies a non-empty verifyKey.
     */
    private var purchaseVerifier = PurchaseVerifier("")
    /**
     * Counts connection retries for connectionRetryPolicy. It starts at 1 and resetAttemptCount
     * puts it back to 1.
     */
    private val retryAttempts = AtomicInteger(1)
    /**
     * Copied from start's retryCount and passed unchanged to verifyPurchaseV2 and
     * checkPurchaseWhenErrorQuery.
     */
    private var attemptCount = 0

    /**
     * Purchases that have no product in subExtraList, or all purchases when subExtraList is empty.
     * Refreshes and endConnection swap in a new list instead of clearing this one.
     */
    private var activePurchases: MutableList<Purchase> = arrayListOf()

    /**
     * Purchases with at least one product in subExtraList. It is cleared whenever
     * processAddPurchases runs with an empty subExtraList.
     */
    private var pendingPurchases: MutableList<Purchase> = arrayListOf()

    /**
     * Product details merged by addProductDetails from both the SUBS and INAPP queries. It is also
     * the list that isPurchasedSku and checkPurchasedStatusUpdated search.
     */
    private var skuDetails = arrayListOf<AugmentedSkuDetails>()

    /**
     * Base of the exponential connection back-off: the wait is 2^attempts × 500 ms.
     */
    private val retryBaseDelay: Int = 500
    private val maxRetries: Int = 1
    /**
     * Limits how often a verifyPurchaseV2 flow is re-run after ERROR_NETWORK. retryWhen counts
     * attempts from 0, so attempts 0 and 1 retry, giving at most two retries.
     */
    private val networkRetryLimit: Int = 2

    val sharePreference = BaseSharePreference(context)

    val purchasesLiveData = MutableLiveData<List<Purchase>>()

    private val pendingPurchasesLiveData = MutableLiveData<List<Purchase>>()

    /**
     * Product ids that route a purchase into pendingPurchases. findNewPurchase skips them, and
     * isPurchasedSku treats them as one-time purchases when no details are loaded.
     */
    internal var subExtraList = arrayListOf<String>()

    /**
     * Set by launchPurchaseFlow so that onPurchasesUpdated can attach that product's price and
     * currency to its tracking events.
     */
    private var pendingSku: AugmentedSkuDetails? = null

    private var autoRefresh = false

    /**
     * Seeded from the stored purchase state. checkPurchasedStatusUpdated sets it true when active
     * purchases exist, and false once the retry count reaches its maximum with none.
     */
    private var lifetimeFlag = sharePreference.getIsAppPurchased()

    private var useSubscriptionFilter: Boolean = false

    // Passed on to the V2 purchase verification
    private var allowRetry = false

    /**
     * Starts with the stored lifetime flag. Nothing in this class posts to it afterwards.
     */
    val connectedLiveData = MutableLiveData(lifetimeFlag)

    /**
     * Holds one ConnectionStatus object. Its connect, product and purchase fields, and its retry
     * counter, are changed in place and then re-posted so observers are notified. Coroutines on
     * Dispatchers.Default and Play callbacks both write to it.
     */
    val statusLiveData = MutableLiveData(ConnectionStatus())

    /**
     * Receives the result of each verification pass, or a payment-failed record. endConnection
     * resets it to an empty PurchaseRecord.
     */
    val orderLiveData = MutableLiveData(PurchaseRecord())

    val skuDetailsLiveData = MutableLiveData<List<AugmentedSkuDetails>>()

    fun isLifetime() = lifetimeFlag

    fun isAutoRefresh() = autoRefresh

    val isBillingClientReady: Boolean
        get() = ::billingClient.isInitialized && billingClient.isReady

    /**
     * Set the first time startConnection begins a connection and never cleared here. Because of
     * that, the offline STOP_CONNECT branch applies only after a connection has already been
     * attempted.
     */
    private var connectPending = false

    /**
     * Blocks a second launchPurchaseFlow while one is open. It is cleared at the top of
     * onPurchasesUpdated, whatever the response code.
     */
    private var purchaseInFlight: Boolean = false

    /**
     * Recomputes ownership from activePurchases. Any active purchase sets lifetime and saves the
     * last product that has purchases. With none, lifetime is cleared only once the retry counter
     * has reached IdGenerator.getMaxRetryCount(), so empty responses before that leave the stored
     * state alone. processPurchases passes increaseRetry = true, so each verified query result
     * moves the counter toward that limit.
     */
    fun checkPurchasedStatusUpdated(increaseRetry: Boolean = false) {
        try {
            if (increaseRetry) {
                statusLiveData.value?.retryCount?.incrementAndGet()
            }
            val flag = activePurchases.isNotEmpty()
            // findLast picks the product details entry nearest the end of skuDetails whose
            // purchases are non-empty. That entry is what gets saved and what loadPurchases
            // receives.
            val sku = skuDetails.findLast { !it.purchases.isNullOrEmpty() }

            if (flag) {
                lifetimeFlag = true
                savePurchase(sku, sharePreference)
                updateSkuDetails(skuDetails, null)
            } else {
                val retryCount = statusLiveData.value?.retryCount?.get() ?: 0

                if (retryCount >= IdGenerator.getMaxRetryCount()) {
                    lifetimeFlag = false
                    savePurchase(null, sharePreference)
                    updateSkuDetails(skuDetails, null)
                }
            }

            if (sku != null && useSubscriptionFilter) {
                isPurchasedSku(sku.purchases?.lastOrNull()?.products?.lastOrNull())
            }
            // Runs in both branches. With no purchased product found, loadPurchases receives a
            // null product id.
            loadPurchases(skuDetails, sku?.skuDetails?.productId)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * BillingClientStateListener implementation
     */
    private fun startConnection(): Boolean {
        // Returns true only when it actually asked the client to connect. It returns false while a
        // connection is LOADING, when offline after an earlier attempt, when the client is already
        // ready, or when anything throws, such as the client not yet being built.
        try {
            val billingStatus = statusLiveData.value?.connectStatus

            if (billingStatus == BillingStatus.LOADING) {
                return false
            }
            // Going offline after a connection was started stops further retries: STOP_CONNECT
            // makes connectionRetryPolicy return at once. The attempt counter is also reset, so a
            // later start begins fresh.
            if (!checkNetworkConnected(context) && connectPending) {
                statusLiveData.value?.connectStatus = BillingStatus.STOP_CONNECT
                statusLiveData.postValue(statusLiveData.value)
                resetAttemptCount()
                return false
            }
            return if (!billingClient.isReady) {
                connectPending = true
                billingClient.startConnection(this)
                // LOADING is set after startConnection is requested. A repeat call in the meantime
                // returns false at the first check.
                statusLiveData.value?.connectStatus = BillingStatus.LOADING
                statusLiveData.postValue(statusLiveData.value)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.logError()
            return false
        }
    }

    private fun connectionRetryPolicy(retry: () -> Unit) {
        // STOP_CONNECT, set when offline, when retries are used up or by an earlier call, makes
        // every later retry request return without scheduling anything.
        val billingStatus = statusLiveData.value

        if (billingStatus?.connectStatus == BillingStatus.STOP_CONNECT) {
            return
        }

        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            // getAndIncrement returns the count before the increment. With the counter starting at
            // 1 and maxRetries at 1, that value already meets the limit, so the status becomes
            // STOP_CONNECT and nothing is retried.
            val attempts = retryAttempts.getAndIncrement()
            if (attempts >= maxRetries) {
                statusLiveData.value?.connectStatus = BillingStatus.STOP_CONNECT
                statusLiveData.postValue(statusLiveData.value)
                return@launch
            }

            // The wait grows as 2^attempts × retryBaseDelay. For example, attempts = 1 gives 2 ×
            // 500 = 1000 ms, and attempts = 2 gives 2000 ms.
            val delayTime = (2.0f.pow(attempts) * retryBaseDelay).toLong()

            delay(delayTime)
            retry.invoke()
            RuntimeException("Billing failed to Connect, just ignore!").logError()
        }
    }

    /**
     * The client's own disconnect is routed into the same limited retry policy instead of
     * reconnecting at once.
     */
    override fun onBillingServiceDisconnected() {
        connectionRetryPolicy {
            startConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        // The connect status comes from billingClient.isReady, not from the response code. The
        // product and purchase statuses are reset to STOP so that stale LOADING values from an
        // earlier session cannot block the queries refreshIfConnected starts next.
        val billingStatus = statusLiveData.value
        billingStatus?.connectStatus = if (billingClient.isReady) {
            BillingStatus.CONNECTED
        } else {
            BillingStatus.CONNECT_FAIL
        }
        statusLiveData.value?.productStatus = BillingStatus.STOP
        statusLiveData.value?.purchaseStatus = BillingStatus.STOP
        statusLiveData.postValue(statusLiveData.value)
        when (responseCode) {
            // The BillingClient is ready. You can query purchases here.
            BillingClient.BillingResponseCode.OK -> {
                if (billingClient.isReady) {
                    refreshIfConnected()
                }
            }

            // Reports the state through updateState(true) and then asks for a reconnect. Response
            // codes not listed here change only the status fields set above.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                updateState(true)
                connectionRetryPolicy {
                    startConnection()
                }
            }
            // Billing API version is not supported for the type requested.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            -> {
                updateState(true)

                connectionRetryPolicy {
                    startConnection()
                }
            }

            else -> {}
        }
    }

    /**
     * PurchaseUpdateListener implementation
     */

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Handles the result of a purchase flow. For OK, it drops a repeated delivery of an
        // already-stored order, verifies the rest off the main thread, sends tracking and log
        // events for each product, and hands the purchases to processAddPurchases. The listed
        // error codes only log. Any other code, such as a user cancel, does nothing beyond
        // clearing purchaseInFlight.
        purchaseInFlight = false
        val responseCode = billingResult.responseCode

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                getReloadJob()?.cancel()
                // Reloads the tracking fields saved at launch time, so the events below carry the
                // page and condition values that were active when the purchase started.
                loadSavedConfig()
                val preferences = getAppPreferences(sharePreference.context)
                val currentOrderId = preferences.getString(IdGenerator.getLastOrderKey(), "") ?: ""
                // Uses the last purchase's orderId, falls back to its purchaseToken, and uses an
                // empty string when purchases is null or empty.
                val newOrderId = purchases?.lastOrNull()?.orderId ?: purchases?.lastOrNull()?.purchaseToken ?: ""
                // The test is a substring test on the stored value, not an equality test. With a
                // null purchase list, newOrderId is empty, contains("") is true, and the else
                // branch is taken; because the list is empty it does not return, and verification
                // runs on nothing.
                if (!currentOrderId.contains(newOrderId)) {
                    sharePreference.storeData(IdGenerator.getLastOrderKey(), purchases?.lastOrNull()?.orderId ?: purchases?.lastOrNull()?.purchaseToken)
                } else {
                    // A non-empty batch whose id is already stored counts as a repeated delivery.
                    // A PurchaseFailEvent is posted, and nothing is verified or added.
                    if (!purchases.isNullOrEmpty()) {
                        EventBus.post(PurchaseFailEvent())
                        return
                    }
                }
                CoroutineScope(Dispatchers.Default).launch {
                    // A batch that fails the local signature check never reaches verifyPurchaseV2
                    // or processAddPurchases. Its purchases stay unacknowledged, and the UI gets a
                    // payment-failed record.
                    if (!isPurchaseValid(purchases)) {
                        EventBus.post(VerifyEvent(TypeVerify.VERIFY_BY_TOKEN))
                        RuntimeException("VerifyPurchaseV1 failed, just ignore!: ${Gson().toJson(purchases?.lastOrNull())}").logError()
                        orderLiveData.postValue(
                            PurchaseRecord(
                                context.getString(R.string.string_payment_failed),
                            ),
                        )
                        return@launch
                    }

                    // Verification uses only the newest purchase whose last product is not in
                    // subExtraList. When every purchase is such a product, newPurchase is null,
                    // and the failure branches below are skipped.
                    val newPurchase = purchases.findNewPurchase()
                    verifyPurchaseV2(
                        sharePreference,
                        context,
                        attemptCount,
                        newPurchase,
                        allowRetry,
                        isPurchasedSku(newPurchase?.products?.lastOrNull()),
                    ).retryWhen { cause, attempt ->
                        ((cause is ERROR_NETWORK) && (attempt < networkRetryLimit))
                    }.catch {
                        // Any error other than a retryable network error becomes a
                        // VERIFY_SKIP_RETRY record. The purchase is then still tracked and added
                        // below, unlike a VERIFY_FAIL on a non-GPA order.
                        emit(
                            PurchaseRecord(
                                VerifyStatus.VERIFY_SKIP_RETRY,
                            ),
                        )
                    }.collect {
                        // A failed server check blocks the purchase only when the order id is not
                        // a GPA order. GPA orders are downgraded to VERIFY_SKIP_RETRY and go on to
                        // be tracked and added.
                        if (it.verifyStatus == VerifyStatus.VERIFY_FAIL && newPurchase != null) {
                            EventBus.post(VerifyEvent(TypeVerify.VERIFY_BY_API, newPurchase.orderId.isGpaOrder()))
                            RuntimeException("VerifyPurchaseV2 failed, just ignore! ${Gson().toJson(newPurchase)}").logError()
                            it.result = context.getString(R.string.string_verify_fail)

                            if (newPurchase.orderId.isGpaOrder()) {
                                it.verifyStatus = VerifyStatus.VERIFY_SKIP_RETRY
                            } else {
                                orderLiveData.postValue(it)
                                return@collect
                            }
                        }

                        if (it.verifyStatus == VerifyStatus.VERIFY_SKIP_RETRY && newPurchase != null) {
                            it.result = context.getString(R.string.string_verify_fail)
                        }
                        orderLiveData.postValue(it)

                        // Sends one tracking event and one log event for each product of each
                        // purchase. Every product gets the price and currency of pendingSku, the
                        // product last launched from this instance.
                        purchases?.forEach { purchase ->
                            purchase.products.forEach { productId ->
                                val priceAmount = pendingSku?.skuDetails?.getPrice()
                                val priceCurrencyCode = pendingSku?.skuDetails?.getPriceCurrencyCode()
                                EventBus.postLifetime(
                                    PurchaseTrackEvent(
                                        if (productId.contains(".")) productId.split(".").lastOrNull() ?: "" else productId,
                                        purchase.orderId,
                                        purchase.signature,
                                        purchase.purchaseToken,
                                        priceAmount,
                                        priceCurrencyCode,
                                        productId,
                                        purchase.purchaseTime,
                                        it.paymentState.name,
                                        it.purchaseType.name,
                                        dsCondition,
                                    ),
                                    isPurchasedSku(productId),
                                )
                                // For product "a.b.premium", the tracking id above is "premium"
                                // and this becomes "android.premium". A product id without a dot
                                // keeps its full id for tracking and gets an empty sku here.
                                var sku = if (productId.contains(".")) {
                                    "android." + productId.split(".").lastOrNull()
                                } else {
                                    ""
                                }

                                // The order id is added to extraInfo itself. Within one purchase
                                // list the key is overwritten each time, and the value stays in
                                // extraInfo for later events.
                                if (isAutoRefresh()) {
                                    extraInfo += mapOf(
                                        IdGenerator.getOrderIdKey() to (purchase.orderId ?: ""),
                                    )
                                }

                                EventBus.post(
                                    PurchaseLogEvent(
                                        pageName ?: "",
                                        dsName ?: "",
                                        productId,
                                        dsCondition ?: "",
                                        extraInfo,
                                        sku,
                                        it.paymentState.name,
                                        it.purchaseType.name,
                                    ),
                                )

                                logCustomKey(
                                    "purchase_$productId!",
                                    "purchase_$productId!,orderID = ${purchase.orderId} || ${
                                        Gson().toJson(purchase)
                                    }",
                                )
                            }
                        }
                        // Runs for every verification result that reaches this point. This is
                        // where unacknowledged purchases get acknowledged and where the active and
                        // pending lists are updated.
                        processAddPurchases(purchases)
                    }
                }
            }

            // These codes are only logged: no status field changes, and no retry is scheduled.
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.NETWORK_ERROR,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            -> {
                Log.e(
                    tag,
                    "onPurchasesUpdated: " +
                        "Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.",
                )
            }
        }
    }

    /**
     * ProductDetailsResponseListener implementation
     */

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        products: MutableList<ProductDetails>,
    ) {
        // Called once for each product-type query, SUBS and INAPP, so a refresh delivers up to two
        // responses. Each one is merged into the same skuDetails list.
        val responseCode: Int = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                addProductDetails(skuDetails, products)
                skuDetailsLiveData.postValue(skuDetails)

                val retryCount = statusLiveData.value?.retryCount?.get() ?: 0
                // Loading is reported as failed only when the retry limit is reached and no
                // details were merged at all. Any other OK response counts as success, including
                // an empty one before the limit.
                if (retryCount >= IdGenerator.getMaxRetryCount() && skuDetails.isEmpty()) {
                    statusLiveData.value?.productStatus = BillingStatus.LOAD_PRODUCT_FAIL
                    statusLiveData.postValue(statusLiveData.value)
                } else {
                    statusLiveData.value?.productStatus = BillingStatus.LOAD_PRODUCT_SUCCESS
                    statusLiveData.postValue(statusLiveData.value)
                }

                // Re-runs the ownership check so that a purchase found before the details arrived
                // can be matched to its product and saved.
                if (activePurchases.isNotEmpty()) {
                    checkPurchasedStatusUpdated()
                }
            }

            else -> {
                Log.wtf(tag, "onSkuDetailsResponse: $responseCode $debugMessage")
                statusLiveData.value?.productStatus = BillingStatus.LOAD_PRODUCT_FAIL
                statusLiveData.postValue(statusLiveData.value)
            }
        }
    }

    /**
     * Query purchases listener implementation
     */
    override fun onQueryPurchasesResponse(
        result: BillingResult,
        purchaseLists: MutableList<Purchase>,
    ) {
        // An OK response with an empty list becomes processPurchases(null), so an empty result and
        // a missing one follow the same path.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchaseLists.isNotEmpty()) {
                    processPurchases(purchaseLists)
                } else {
                    processPurchases(null)
                }
            }

            else -> {
                statusLiveData.value?.purchaseStatus = BillingStatus.LOAD_PURCHASE_FAIL
                statusLiveData.postValue(statusLiveData.value)
                // When the purchase query fails, ownership is decided by
                // checkPurchaseWhenErrorQuery from the cached details and preferences instead of
                // the live list.
                checkPurchaseWhenErrorQuery(context, attemptCount, skuDetails, sharePreference)
            }
        }
    }

    /**
     * Acknowledges any unacknowledged purchase first, then files each purchase into the active or
     * pending list, publishes both lists and the refreshed details, and re-evaluates ownership.
     * Adding goes through addPurchaseIfAbsent or addPurchasesIfAbsent, so a purchase that arrives
     * twice is not duplicated.
     */
    internal fun processAddPurchases(purchases: List<Purchase>?, increaseRetry: Boolean = false) {
        try {
            purchases?.logAcknowledgementStatus()

            val unacknowledgedPurchases = arrayListOf<Purchase>()
            purchases?.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    unacknowledgedPurchases.add(purchase)
                }
            }

            // Each acknowledgement is sent with an empty callback, so the result is not checked. A
            // purchase still unacknowledged on a later query is simply sent again.
            unacknowledgedPurchases.forEach { purchase ->
                acknowledgePurchaseToken(purchase.purchaseToken)
            }

            // A purchase goes to pending as soon as any one of its products is in subExtraList.
            // For example, with subExtraList = ["x"], products ["y"] go to active and ["y", "x"]
            // go to pending.
            if (subExtraList.isNotEmpty()) {
                purchases?.forEach { purchase ->
                    if (purchase.products.firstOrNull {
                            it in subExtraList
                        } == null
                    ) {
                        addPurchaseIfAbsent(activePurchases, purchase)
                    } else {
                        addPurchaseIfAbsent(pendingPurchases, purchase)
                    }
                }
            } else {
                // With no sub-extra ids configured, the pending list is emptied and everything
                // counts as active.
                pendingPurchases.clear()
                addPurchasesIfAbsent(activePurchases, purchases)
            }

            updateSkuDetails(skuDetails)
            purchasesLiveData.postValue(activePurchases)
            pendingPurchasesLiveData.postValue(pendingPurchases)
            skuDetailsLiveData.postValue(skuDetails)
            checkPurchasedStatusUpdated(increaseRetry)
        } catch (e: Exception) {
            e.printStackTrace()
            RuntimeException(e.message).logError()
        }
    }

    internal fun processPurchases(purchases: List<Purchase>?) {
        // When hasPurchases reports true for the list, the whole verify and add pass is skipped.
        if (hasPurchases(purchases)) return

        CoroutineScope(Dispatchers.Default).launch {
            if (!isPurchaseValid(purchases)) {
                EventBus.post(VerifyEvent(TypeVerify.VERIFY_BY_TOKEN))
                RuntimeException("VerifyPurchaseV1 failed, just ignore!: ${Gson().toJson(purchases?.lastOrNull())}").logError()
                orderLiveData.postValue(
                    PurchaseRecord(
                        context.getString(R.string.string_payment_failed),
                    ),
                )
                return@launch
            }

            // Picks the same verification target as in onPurchasesUpdated: the newest purchase
            // whose last product is not in subExtraList.
            val findNewPurchase = purchases.findNewPurchase()

            verifyPurchaseV2(
                sharePreference,
                context,
                attemptCount,
                findNewPurchase,
                allowRetry,
                isPurchasedSku(findNewPurchase?.products?.lastOrNull()),
            ).retryWhen { cause, attempt ->
                ((cause is ERROR_NETWORK) && (attempt < networkRetryLimit))
            }.catch {
                // Unlike the purchase-update path, the fallback record here already carries the
                // verify-fail text.
                emit(
                    PurchaseRecord(
                        VerifyStatus.VERIFY_SKIP_RETRY,
                        context.getString(R.string.string_verify_fail),
                    ),
                )
            }.collect {
                // Here the block is skipped when purchases is null or empty. findNewPurchase may
                // still be null, in which case isGpaOrder is called on a null id.
                if (it.verifyStatus == VerifyStatus.VERIFY_FAIL) {
                    if (!purchases.isNullOrEmpty()) {
                        EventBus.post(VerifyEvent(TypeVerify.VERIFY_BY_API, findNewPurchase?.orderId.isGpaOrder()))
                        RuntimeException("VerifyPurchaseV2 failed, just ignore! ${Gson().toJson(findNewPurchase)}").logError()
                        it.result = context.getString(R.string.string_verify_fail)

                        if (findNewPurchase?.orderId.isGpaOrder()) {
                            it.verifyStatus = VerifyStatus.VERIFY_SKIP_RETRY
                        } else {
                            orderLiveData.postValue(it)
                            return@collect
                        }
                    }
                }

                try {
                    if (it.verifyStatus == VerifyStatus.VERIFY_SKIP_RETRY && findNewPurchase != null) {
                        it.result = context.getString(R.string.string_verify_fail)
                    }

                    orderLiveData.postValue(it)
                    // increaseRetry = true bumps the shared retry counter before
                    // checkPurchasedStatusUpdated runs. Repeated empty results can therefore
                    // eventually clear the lifetime flag.
                    processAddPurchases(purchases, increaseRetry = true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun refreshIfConnected() {
        // Starts both queries when the status is CONNECTED, and also whenever the client is not
        // ready. Each query then applies its own connection checks.
        if (statusLiveData.value?.connectStatus == BillingStatus.CONNECTED || !this.isBillingClientReady) {
            querySkuDetailsAll()
            queryPurchasesAll()
        }
    }

    internal fun querySkuDetailsAll() {
        try {
            // Returns only when the client is ready but the status is not CONNECTED. With a client
            // that is not ready it goes on, and querySkuDetails then stops at its own CONNECTED
            // check.
            if (statusLiveData.value?.connectStatus != BillingStatus.CONNECTED && this.isBillingClientReady) return

            // productStatus stays LOADING until onProductDetailsResponse writes a result, or until
            // setup or endConnection resets it. Until then, later calls return here.
            val loadingStatus = statusLiveData.value?.productStatus == BillingStatus.LOADING
            if (loadingStatus || skusList.isEmpty()) {
                return
            }
            statusLiveData.value?.productStatus = BillingStatus.LOADING
            statusLiveData.postValue(statusLiveData.value)

            // Both types are queried with the same id list. Ids that do not exist for a type
            // simply come back without details in that type's response.
            querySkuDetails(BillingClient.ProductType.SUBS)
            querySkuDetails(BillingClient.ProductType.INAPP)
        } catch (e: java.lang.Exception) {
            e.fillInStackTrace()
        }
    }

    internal fun queryPurchasesAll() {
        try {
            if (statusLiveData.value?.connectStatus != BillingStatus.CONNECTED && this.isBillingClientReady) {
                return
            }
            val loadingStatus = BillingStatus.LOADING
            if (statusLiveData.value?.purchaseStatus == loadingStatus) {
                return
            }
            // The retry counter is reset to 0 here, so the limit checked in
            // checkPurchasedStatusUpdated and onProductDetailsResponse counts only results from
            // this refresh onward.
            statusLiveData.value?.purchaseStatus = loadingStatus
            statusLiveData.value?.retryCount?.set(0)
            statusLiveData.postValue(statusLiveData.value)
            // New empty lists replace the cached ones before the query. Purchases that were not
            // returned this time do not survive the refresh.
            activePurchases = arrayListOf()
            pendingPurchases = arrayListOf()
            updateSkuDetails(skuDetails)
            skuDetailsLiveData.postValue(skuDetails)

            queryPurchases(BillingClient.ProductType.INAPP)
            queryPurchases(BillingClient.ProductType.SUBS)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    private fun queryPurchases(skuType: String) {
        // Only a CONNECTED status lets the query through. The purchases then arrive in
        // onQueryPurchasesResponse.
        if (statusLiveData.value?.connectStatus != BillingStatus.CONNECTED) return

        billingClient.executeWithRetry(this) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(skuType).build(),
                this,
            )
        }
    }

    private fun querySkuDetails(skuType: String) {
        try {
            if (statusLiveData.value?.connectStatus != BillingStatus.CONNECTED) return

            if (skusList.isEmpty()) {
                return
            }

            // Blank ids are skipped. If every id is blank, no request is sent and productStatus
            // stays LOADING.
            val productList = arrayListOf<QueryProductDetailsParams.Product>().apply {
                skusList.forEach { sku ->
                    if (sku.isNotEmpty()) {
                        add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(skuType).build())
                    }
                }
            }

            if (productList.isEmpty()) return

            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

            // The request is sent from a background coroutine and only if the client is still
            // ready at that point. Otherwise it is dropped without a callback.
            billingClient.executeWithRetry(this) {
                billingClient.queryProductDetailsAsync(
                    params,
                    this,
                )
            }
        } catch (e: java.lang.Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Discards all cached purchases and details, publishes the empty lists, and immediately asks
     * for a fresh load.
     */
    internal fun resetLists() {

        pendingPurchases = arrayListOf()
        activePurchases = arrayListOf()
        skuDetails = arrayListOf()
        purchasesLiveData.postValue(activePurchases)
        pendingPurchasesLiveData.postValue(pendingPurchases)
        skuDetailsLiveData.postValue(skuDetails)
        refreshIfConnected()
    }

    private fun resetAttemptCount() {
        retryAttempts.set(1)
    }

    /**
     * Only runs when dsCondition is null or empty. The stored JSON then fills in each tracking
     * field that is non-null in the saved config, and a missing or unparsable entry leaves the
     * fields unchanged.
     */
    private fun loadSavedConfig() {
        if (dsCondition.isNullOrEmpty()) return

        try {
            val preferences = getAppPreferences(sharePreference.context)
            val json = preferences.getString(IdGenerator.getSavedConfigKey(), "") ?: ""
            if (json.isEmpty()) return

            val typeToken = object : TypeToken<SavedConfig>() {}.type

            val config: SavedConfig = Gson().fromJson(json, typeToken)
            config.pageName?.let { pageName = it }
            config.dsName?.let { dsName = it }
            config.dsCondition?.let { dsCondition = it }
            config.extraInfo?.let { extraInfo = it }
        } catch (cause: Exception) {
            cause.printStackTrace()
        }
    }

    private fun saveConfig() {
        if (!dsCondition.isNullOrEmpty()) return

        // Serializes all four tracking fields under the same key that loadSavedConfig reads.
        val config = SavedConfig(pageName, dsName, dsCondition, extraInfo)
        val json = Gson().toJson(config)
        sharePreference.storeData(IdGenerator.getSavedConfigKey(), json)
    }

    /**
     * Other public functions
     */
    fun start(
        verifyKey: String? = null,
        retryCount: Int = 0,
        idSubExtraList: ArrayList<String> = arrayListOf(),
    ) {
        // An empty idSubExtraList keeps whatever sub-extra ids were already set.
        if (idSubExtraList.isNotEmpty()) {
            subExtraList = idSubExtraList
        }

        statusLiveData.postValue(ConnectionStatus())

        // A client that exists but is not ready is replaced by a new one before connecting. A
        // ready client is kept and no new connection is started.
        if (!(this::billingClient.isInitialized && billingClient.isReady)) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
            startConnection()
        }

        // A null or empty key keeps the current verifier, so signature checks stay disabled if no
        // key was ever given.
        if (!verifyKey.isNullOrEmpty()) {
            purchaseVerifier = PurchaseVerifier(verifyKey)
        }

        this.attemptCount = retryCount

        updateState()
    }

    fun setLifetime(flag: Boolean) {
        lifetimeFlag = flag
    }

    fun updateTrackingInfo(
        pageName: String,
        dsName: String,
        isModal: Boolean,
        dsCondition: String,
        connectionStatus: String,
        trackingExtraInfo: Map<String, String>,
    ) {
        // Updates the fields used by trackSkuSelection and the purchase events, then tries to
        // persist them through saveConfig.
        this.pageName = pageName
        this.dsName = dsName
        this.dsCondition = dsCondition
        this.extraInfo = trackingExtraInfo
        saveConfig()
    }

    // Consumes the purchase and drops it from the cached purchase lists
    fun acknowledgePurchase(purchase: Purchase): LiveData<Boolean> {
        // A new LiveData is created for each call and receives exactly one value: whether the
        // consume returned OK.
        val mutableLiveData = MutableLiveData<Boolean>()

        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.consumeAsync(params) { billingResult, _ ->
            val isSuccess = billingResult.responseCode == BillingClient.BillingResponseCode.OK

            if (isSuccess) {
                // On success, the consumed token is filtered out of both lists, new lists are
                // published, and the product details are refreshed. On failure, nothing cached
                // changes.
                activePurchases = activePurchases.filterNot {
                    it.purchaseToken == purchase.purchaseToken
                }.toMutableList()
                purchasesLiveData.postValue(activePurchases)
                pendingPurchases = pendingPurchases.filterNot {
                    it.purchaseToken == purchase.purchaseToken
                }.toMutableList()
                pendingPurchasesLiveData.postValue(pendingPurchases)
                updateSkuDetails(skuDetails)
            }

            mutableLiveData.postValue(isSuccess)
        }

        return mutableLiveData
    }

    fun setAutoRefresh(flag: Boolean) {
        this.autoRefresh = flag
    }

    /** The remote billing flag: whether purchases are also verified with the Play Developer API. */
    fun setBillingFlag(flag: Boolean) {
        this.allowRetry = flag
    }

    fun updateSubExtra(flag: Boolean, subExtra: ArrayList<String>) {
        // Replaces the sub-extra id list even when the new list is empty. The flag lets
        // checkPurchasedStatusUpdated call isPurchasedSku.
        this.useSubscriptionFilter = flag
        subExtraList = subExtra
    }

    /**
     * Appends only ids not already present and reloads everything only when at least one was
     * added. For example, [a, b] updated with [b, c] becomes [a, b, c] and triggers resetLists;
     * [a] alone changes nothing.
     */
    internal fun updateSkuList(newSkuList: List<String>) {
        val list = kotlin.collections.ArrayList<String>()
        newSkuList.forEach { sku ->
            if (this.skusList.contains(sku).not()) {
                list.add(sku)
            }
        }

        if (list.isNotEmpty()) {
            this.skusList = this.skusList.plus(list)

            resetLists()
        }

        this.skusList.forEach {
            "--sku: $it".logMessage(tag)
        }
    }

    /**
     * Searches only activePurchases, so a purchase filed as pending is never found here.
     * launchPurchaseFlow relies on this to find the subscription being replaced.
     */
    internal fun getPurchasesBySku(sku: String): List<Purchase> {
        return activePurchases.filter { purchase ->
            !purchase.isNull() && !purchase.products.isNull() && purchase.products.contains(sku)
        }
    }

    internal fun getPendingPurchasesBySku(sku: String): List<Purchase> {
        return pendingPurchases.filter { purchase ->
            !purchase.isNull() && !purchase.products.isNull() && purchase.products.contains(sku)
        }
    }

    internal fun getSubExtraList(): List<String> {
        return subExtraList
    }

    /**
     * Opens the Play subscription-management page. It targets a single subscription when a product
     * id is given, and the general list when sku is null or empty.
     */
    fun createSubscriptionIntent(sku: String?): Intent {
        val uri = if (sku.isNullOrEmpty()) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?sku=$sku&package=${context.packageName}"
        }
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(uri),
        )
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context, such as
        // the stored application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * Walks from the newest purchase back and returns the first whose last product is not in
     * subExtraList. For [p1 with "y", p2 with "x"] and subExtraList = ["x"] it returns p1; a null
     * list, or one made only of sub-extra products, gives null.
     */
    private fun List<Purchase>?.findNewPurchase(): Purchase? {
        this?.reversed()?.forEach { purchase ->
            if (purchase.products.lastOrNull() !in subExtraList) {
                return purchase
            }
        }
        return null
    }

    internal fun isPurchasedSku(packageName: String?): Boolean {
        try {
            if (skuDetails.isEmpty()) {
                // With no details loaded, an id counts as a one-time purchase if it is in
                // subExtraList or contains "lifetime" in any letter case. A null id gives false.
                return packageName in subExtraList || packageName?.lowercase()?.contains("lifetime") == true
            }

            // With details loaded, the answer is true only for a matching INAPP product. A
            // subscription or an unknown id returns false.
            skuDetails.forEach { skuDetail ->
                if (skuDetail.skuDetails.productId == packageName) {
                    return skuDetail.skuDetails.productType == BillingClient.ProductType.INAPP
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
        return false
    }

    internal fun launchBillingFlow(
        activity: Activity,
        flowParams: BillingFlowParams,
    ): Int {
        // A client that is not ready is only logged. The flow is still launched, and Play's
        // response code is returned as-is.
        if (!billingClient.isReady) {
            Log.e(tag, "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult: BillingResult = billingClient.launchBillingFlow(activity, flowParams)
        val responseCode = billingResult.responseCode
        return responseCode
    }

    internal fun BillingClient.executeWithRetry(
        listener: BillingClientStateListener,
        execution: () -> Unit,
    ) {
        // Runs the work on a new background coroutine if the client is ready at that moment. If
        // not, the work is skipped without retrying or reporting.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            if (this@executeWithRetry.isReady) {
                execution.invoke()
            }
        }
    }

    internal fun acknowledgePurchaseToken(token: String) {
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        billingClient.acknowledgePurchase(acknowledgeParams) { }
    }

    private fun List<Purchase>.logAcknowledgementStatus() {
        var numberUnacknowledged = 0
        var numberAcknowledged = 0
        this.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                numberUnacknowledged++
            } else {
                numberAcknowledged++
            }
        }
    }

    // True when no key is set, the list is empty, or every purchase carries a valid signature
    private fun isPurchaseValid(purchases: List<Purchase>?): Boolean {
        if (purchaseVerifier.key.isEmpty()) {
            return true
        }
        if (purchases.isNullOrEmpty()) {
            return true
        }
        // One bad signature rejects the whole batch. For example, with three purchases where the
        // second fails, the result is false and none of them is verified further or added.
        purchases.forEach { purchase ->
            if (!purchaseVerifier.verifyPurchase(purchase.originalJson, purchase.signature)) {
                return false
            }
        }
        return true
    }

    fun launchPurchaseFlow(
        app: Activity,
        sku: AugmentedSkuDetails,
        upgradeSkuString: String?,
    ): Boolean {
        // Returns false without launching while a previous flow is still open. Otherwise it
        // returns true after requesting the launch, whatever response code Play gives.
        if (purchaseInFlight) return false

        var updateParams: BillingFlowParams.SubscriptionUpdateParams? = null

        // A replacement is set up only when switching to a different subscription product. The old
        // subscription must be among the active purchases; if it isn't, a plain purchase is
        // launched.
        if (upgradeSkuString != null && upgradeSkuString != sku.skuDetails.productId &&
            sku.skuDetails.productType == BillingClient.ProductType.SUBS
        ) {
            val oldSku = getPurchasesBySku(upgradeSkuString).firstOrNull()
            if (oldSku != null) {
                updateParams =
                    BillingFlowParams.SubscriptionUpdateParams
                        .newBuilder()
                        .setOldPurchaseToken(oldSku.purchaseToken)
                        .setSubscriptionReplacementMode(
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE,
                        )
                        .build()
            }
        }

        // Computed for every product, but used only when the product has subscription offers.
        // One-time products are launched without an offer token.
        val lastIndexOf = getLeastPricedOfferToken(sku.skuDetails.subscriptionOfferDetails)

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(sku.skuDetails)
                        .apply {
                            if (sku.skuDetails.subscriptionOfferDetails != null) {
                                setOfferToken(
                                    lastIndexOf,
                                )
                            }
                        }
                        .build(),
                ),
            )
            .apply {
                // Subscription replacement parameters are attached only when an old purchase was
                // found above.
                updateParams?.also {
                    setSubscriptionUpdateParams(updateParams)
                }
            }
            .build()

        launchBillingFlow(app, flowParams)
        trackSkuSelection(sku)
        // Remembered so that onPurchasesUpdated can attach this product's price and currency when
        // the purchase comes back.
        pendingSku = sku

        val freePhasePrice = sku.skuDetails.getFreePhasePrice()
            ?.filter { it.toString().isNotEmpty() }

        val id = sku.skuDetails.productId
        // Stores the free-phase price under the product id as its key, then persists the tracking
        // fields, so that loadSavedConfig can restore them when the result arrives.
        sharePreference.storeData(id, freePhasePrice)
        this.saveConfig()
        purchaseInFlight = true
        return true
    }

    private fun trackSkuSelection(sku: AugmentedSkuDetails?) {
        // Uses the product's title rather than its id. A missing detail or a missing dsCondition
        // is reported as "error_event".
        val productId = sku?.skuDetails?.title ?: "error_event"
        val eventName = dsCondition ?: "error_event"
        TrackEvent(productId, eventName, extraInfo).also {
            it.toString().logMessage(tag)
            EventBus.post(it)
        }
    }

    open fun endConnection() {
        // Closes the client only if it was built and is ready. The cached lists, details and
        // statuses are cleared in every case.
        if (this.isBillingClientReady) {
            billingClient.endConnection()
        }
        activePurchases = arrayListOf()
        pendingPurchases = arrayListOf()
        skuDetails = arrayListOf()
        purchasesLiveData.postValue(activePurchases)
        skuDetailsLiveData.postValue(skuDetails)
        // All three statuses become STOP, which also clears any LOADING guard. A later start and
        // refresh can then query again.
        statusLiveData.value?.connectStatus = BillingStatus.STOP
        statusLiveData.value?.productStatus = BillingStatus.STOP
        statusLiveData.value?.purchaseStatus = BillingStatus.STOP
        statusLiveData.postValue(statusLiveData.value)
        orderLiveData.postValue(PurchaseRecord())
    }
}
