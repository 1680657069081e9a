/*
 * Connects a store screen to billing data. start() watches the billing manager's purchases and
 * product details. It matches them against the configured IAP items and the store config, pushes
 * the rows that are still for sale into the adapter, and records load counts in dsState.
 * Subclasses receive both updates through the two abstract callbacks. Clicks on a row either open
 * subscription management, start a purchase flow, or (when consumeEnabled) acknowledge a purchase.
 * Each observer re-reads the application configs before it runs, so the rows follow the current
 * config rather than the values from construction time.
 */
package co.solvaza.library.managers

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.isNullish
import unnamed.logDebug
import unnamed.logException
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StatusFirebaseDS
import co.solvaza.library.objects.StatusStoreDS
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.utils.NetworkUtil
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.CommonBaseActivity
import com.android.billingclient.api.Purchase
import unnamed.DirectStoreState

/**
 * Each instance serves one adapter. consumeEnabled both wires the consume click handler and turns
 * on the adapter's testing mode. dsCondition and the tracking fields are only forwarded to
 * tracking and to dsState.
 */
abstract class DirectStoreManager constructor(
    private val activity: CommonBaseActivity<*>,
    private val billingClientManager: BillingClientManager,
    private val directStoreAdapter: BaseDirectStoreAdapter<*>,
    private val consumeEnabled: Boolean,
    private var dsType: String,
    private val recyclerView: RecyclerView?,
    private val pageName: String,
    private val dsName: String,
    private val isRemoteEnabled: Boolean,
    private val dsCondition: String,
    private val trackingExtraInfo: Map<String, String>
) {
    /**
     * These three stay empty until setConfigs runs. Each observer emission calls it first.
     */
    private var directStoreJsonConfig: String = ""
    private var iapJsonConfig: String = ""
    private var iapItems: List<IAPItem> = listOf()

    private val lifecycleOwner: LifecycleOwner = activity
    private val countryCode: String = NetworkUtil.getCountry(activity)
    /**
     * Fixed at construction from the dsType passed in, and read in the default-type branch when
     * choosing how to parse the config.
     */
    private val isDefaultDsType: Boolean =  dsType == StoreConfigItem.defaultType()

    /**
     * Stays null until a product-details emission passes the non-empty guard below. After that,
     * each such emission replaces it.
     */
    var dsState: DirectStoreState? = null

    /**
     * The defaults are read from BaseApplication on every call. Because the observers call this
     * with no arguments, any values passed in earlier are overwritten on the next emission.
     */
    fun setConfigs(
        directStoreJsonConfig: String = BaseApplication.get().getDirectStoreJsonConfig(),
        iapJsonConfig: String = BaseApplication.get().getIapItemJsonConfig(),
        iapItems: List<IAPItem> = IAPItem.fromJsonList(BaseApplication.get().getIapItemJsonConfig())
    ) {
        this.directStoreJsonConfig = directStoreJsonConfig
        this.iapJsonConfig = iapJsonConfig
        this.iapItems = iapItems
    }

    /**
     * Registers both observers and the click handlers, then attaches the adapter. Setup failures
     * are logged, not thrown, and the same instance is returned so calls can be chained.
     */
    fun start(): DirectStoreManager {
        try {
            billingClientManager.purchasesLiveData.observe(lifecycleOwner) { purchases ->
                try {
                    setConfigs()
                    val validIapItems = (iapItems.ifEmpty { listOf() })
                    val validPurchases = purchases ?: listOf()
                    // The adapter is re-enabled on every emission and disabled again only if a
                    // purchase still matches. For example, with items A and B and a purchase whose
                    // products are [B], it is disabled when isPurchasedSku(B) is true.
                    directStoreAdapter.setDisabled(false)
                    for (purchase in validPurchases) {
                        val lifetimeOrInApp = validIapItems
                            .filter { !it.isNullish() && !it.item.isNullish() }
                            .find { iapItem ->
                                val filteredPurchases =
                                    purchase.products.filterNot { product -> product.isNullish() }
                                filteredPurchases.any { purchaseItem ->
                                    purchaseItem == iapItem.item
                                } && billingClientManager.isPurchasedSku(
                                    iapItem.item
                                )
                            }

                        if (lifetimeOrInApp != null) {
                            directStoreAdapter.setDisabled(true)
                        }
                    }
                    // A full refresh redraws every row with the disabled flag just set.
                    directStoreAdapter.notifyDataSetChanged()

                    onPurchasesUpdated(purchases!!)
                } catch (e: Exception) {
                    e.fillInStackTrace()
                    // Only the message is kept in the wrapped exception. The observer stays
                    // registered and handles the next emission.
                    RuntimeException(e.message).logException()
                }
            }

            billingClientManager.skuDetailsLiveData.observe(lifecycleOwner) { productDetails ->
                try {
                    setConfigs()
                    val inputIAPItems = iapItems
                    // filter productRows. Just allow productRow has productDetail in storeAdapterRows
                    val productDetailsList = productDetails ?: listOf()

                    // If there are no IAP items or either config is nullish, nothing is shown or
                    // recorded for this emission.
                    if (inputIAPItems.isNotEmpty() && !iapJsonConfig.isNullish() && !directStoreJsonConfig.isNullish()) {
                        // Default type parses the remote config, promoted type parses the cached
                        // one, and any other type is looked up by name with fromType.
                        val config = when (dsType) {
                            StoreConfigItem.defaultType() -> {
                                if (isDefaultDsType) {
                                    StoreConfigItem.fromRemote(directStoreJsonConfig)
                                } else {
                                    StoreConfigItem.fromCache(directStoreJsonConfig)
                                }
                            }

                            StoreConfigItem.promotedType() -> {
                                StoreConfigItem.fromCache(directStoreJsonConfig)
                            }
                            else -> {
                                StoreConfigItem.fromType(directStoreJsonConfig, dsType)
                            }
                        }

                        val productRows = mutableListOf<SkuInfo>()
                        // Builds one row for each product detail whose productId equals an IAP
                        // item's id. The first matching item is used, and details with no matching
                        // item are dropped.
                        for (productDetail in productDetailsList) {
                            if (productDetail.isNullish() || productDetail.skuDetails
                                    .isNullish()
                            ) continue
                            inputIAPItems
                                .filterNot { it.isNullish() }
                                .find { iapItem ->
                                    iapItem.item == productDetail.skuDetails.productId
                                }?.let { iapItem ->
                                    productRows.add(
                                        SkuInfo(sku = productDetail, iapItem = iapItem)
                                    )
                                }
                        }

                        // Uses the latest purchases value rather than an emission. Each purchase
                        // contributes its first product id, or null if it is nullish or has no
                        // products.
                        val purchases = billingClientManager.purchasesLiveData.value ?: emptyList()
                        val productPurchased: List<String?> =
                            purchases.map { purchase ->
                                if (purchase.isNullish()) {
                                    null
                                } else {
                                    if (purchase.products.isNotEmpty()) {
                                        purchase.products.first()
                                    } else {
                                        null
                                    }
                                }
                            }
                        val expectedSkuList = config?.items ?: listOf()


                        // Keeps config order, removes products already purchased, then maps each
                        // id to its first product row. For example, with config [a, b, c],
                        // purchased [b], and rows for a and b only, the result is [a].
                        val adaptorProductRows = expectedSkuList.asSequence()
                            .minus(productPurchased)
                            .filterNotNull()
                            .mapNotNull { sku ->
                                productRows.firstOrNull { it.sku.isNullish().not() && it.sku.skuDetails.isNullish()
                                    .not() && it.sku.skuDetails.productId == sku }
                            }
                            .filterNot { it.isNullish() }
                            .filterNot { it.iapItem.isNullish() }
                            .map { skuInfo ->
                                skuInfo.iapItem?.let { iapItem ->
                                    iapItem.promotedStoreConfig =
                                        if (skuInfo.sku.isNullish() || skuInfo.sku.skuDetails
                                                .isNullish()
                                        ) {
                                            false
                                        } else {
                                            skuInfo.sku.skuDetails.productId.contains(
                                                config?.promoted ?: "",
                                                ignoreCase = false
                                            )
                                        }
                                }
                                skuInfo
                            }.toList()

                        // The adapter gets only the filtered rows. The subclass gets both the full
                        // matched list and the shown list.
                        directStoreAdapter.updateList(adaptorProductRows)

                        onSkuDetailsLoaded(productRows, adaptorProductRows)
                        // logic status store direct store
                        val configLoadedCount = config?.items?.size ?: 0
                        val iapItemSize = iapItems.size
                        val dsConfigCount = adaptorProductRows.size
                        // Number of product details in this emission, whether or not they matched
                        // an item.
                        val skuLoadedCount = productDetails.size
                        val dsFirebase =
                            if (BaseApplication.get().liveDataRemoteConfig.value == RemoteConfigStatus.LOAD_SUCCESS) {
                                StatusFirebaseDS.REMOTE
                            } else {
                                StatusFirebaseDS.LOCAL
                            }
                        // The checks run in order. With a config of 3 items, 3 shown rows give
                        // SUCCESS, 0 give EMPTY, and 2 give FAIL. A config with 0 items and 0 rows
                        // gives SUCCESS because the first check matches first.
                        val dsStore: StatusStoreDS =
                            when {
                                config?.items?.size == adaptorProductRows.size -> StatusStoreDS.SUCCESS
                                adaptorProductRows.isEmpty() -> StatusStoreDS.EMPTY
                                else -> StatusStoreDS.FAIL
                            }
                        val dsCondition = dsCondition

                        dsState = DirectStoreState(
                            configLoadedCount,
                            iapItemSize,
                            dsConfigCount,
                            skuLoadedCount,
                            dsFirebase,
                            dsStore,
                            dsCondition,
                        )
                    }
                } catch (e: Exception) {
                    e.fillInStackTrace()
                    RuntimeException(e.message).logException()
                }
            }

            directStoreAdapter.let {
                // Tracking info is pushed to the billing manager before onPurchaseClick, so any
                // flow it starts carries this page's context.
                it.setOnItemClick { _, item ->
                    billingClientManager.updateTrackingInfo(
                        pageName,
                        dsName,
                        isRemoteEnabled,
                        dsCondition,
                        countryCode,
                        trackingExtraInfo
                    )
                    onPurchaseClick(item)
                }

                // Without consumeEnabled, no consume handler is set on the adapter.
                if (consumeEnabled) {
                    it.setOnConsumeClick { _, item ->
                        onConsumeClick(item)
                    }
                }
            }


            recyclerView?.let {
                // An existing layout manager is kept. Otherwise a vertical, non-reversed linear
                // one is created.
                val rvLayoutManager = it.layoutManager ?: run {
                    LinearLayoutManager(
                        it.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
                it.layoutManager = rvLayoutManager
                directStoreAdapter.setTestingMode(consumeEnabled)
                it.adapter = directStoreAdapter
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
            RuntimeException(e.message).logException()
        }

        return this
    }

    /** The event that reports how this store loaded, once its products have been shown. */
    fun createTrackingEvent(): DirectStoreState? = dsState

    /**
     * Called after the adapter has been updated for each purchases emission.
     */
    abstract fun onPurchasesUpdated(purchases: List<Purchase>?)


    /**
     * Called with every matched product row and the subset actually shown, after the adapter list
     * is updated.
     */
    abstract fun onSkuDetailsLoaded(
        productRows: MutableList<SkuInfo>,
        adaptorProductRows: List<SkuInfo>
    )

    /**
     * Acknowledges only the first purchase attached to the row. On a true result, that purchase
     * token is removed from the row and the billing manager's lists are reset. Each click adds a
     * new observer on the returned LiveData.
     */
    private fun onConsumeClick(skuInfo: SkuInfo) {
        skuInfo.sku.purchases?.getOrNull(0)?.let { purchase ->
            val consumeLiveData = billingClientManager.acknowledgePurchase(purchase)
            consumeLiveData.observe(lifecycleOwner) { result ->
                "consume result: $result".logDebug()
                if (result) {
                    skuInfo.sku.purchases = skuInfo.sku.purchases
                        ?.filterNot { it.purchaseToken == purchase.purchaseToken }?.toList()
                    billingClientManager.resetLists()
                }
            }
        }
    }

    private fun onPurchaseClick(skuInfo: SkuInfo) {
        try {
            // Any auto-renewing purchase on this row sends the user to the subscription page for
            // its productId instead of a new purchase.
            val autoRenewPurchase = skuInfo.sku.purchases?.filter { it.isAutoRenewing }
            if (autoRenewPurchase.isNullOrEmpty().not()) {
                val intent = billingClientManager.createSubscriptionIntent(
                    skuInfo.sku.skuDetails.productId
                )
                activity.internalStartActivityResult.launch(intent)
            } else {
                val purchases = billingClientManager.purchasesLiveData.value ?: emptyList()

                // If any owned purchase contains an item marked lifetime, the click does nothing
                // further.
                val isLifetimeOrInApp = purchases.find { p ->
                    iapItems.any { iapItem ->
                        p.products.any { it == iapItem.item } && iapItem.isLifetime()
                    }
                }

                if (isLifetimeOrInApp == null) {
                    // Takes the last product of the first auto-renewing purchase, or null, and
                    // passes it into the purchase flow along with the clicked product.
                    val productPurchased = purchases.find { it.isAutoRenewing }?.products?.let {
                        if (it.isNotEmpty()) it[it.lastIndex] else null
                    }

                    billingClientManager.launchPurchaseFlow(activity, skuInfo.sku, productPurchased)

                }
            }
        } catch (exception: Exception) {
            // Exceptions from a click are caught here and not passed to logException, unlike in
            // the observers.
            exception.fillInStackTrace()
        }
    }
}
