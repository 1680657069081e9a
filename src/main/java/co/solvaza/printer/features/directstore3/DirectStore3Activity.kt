/*
 * Shows a store screen of products, preselects one, and on the next button either starts a
 * purchase or opens subscription management. `start` builds the intent through
 * CommonDirectStoreActivity.createIntent, adding print-plugin results to extraInfo and storing the
 * originating screen. onCreate reads those extras back into fields that item-tap tracking uses.
 * The base class gets the billing manager, list and adapter through the overridden getters and
 * calls the two handle methods. Closing, back, or a non-empty purchase update route by
 * FROM_SCREEN: SPLASH opens MainActivity, any other screen posts StartDsFrom on RxBus.
 */
package co.solvaza.printer.features.directstore3

import unnamed.RemoteConfigKeys
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import unnamed.vibrate
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.extension.checkPackageInstalled
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.base_lib.localevent.StartDsFrom
import unnamed.setDebouncedClickListener
import co.solvaza.printer.databinding.ActivityDirectStore3Binding
import co.solvaza.printer.features.main.MainActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import okhttp3.internal.toImmutableMap
import org.koin.android.ext.android.inject
import unnamed.AppFlags

class DirectStore3Activity :
    CommonDirectStoreActivity<ActivityDirectStore3Binding>(ActivityDirectStore3Binding::class.java) {


    companion object {
        private const val FROM_SCREEN = "FROM_SCREEN"

        fun start(
            context: Context?,
            isAtLaunch: Boolean,
            isAutoShow: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isNewTask: Boolean? = false,
            fromScreen: ScreenType? = null
        ) {
            // Both added keys take the same value: true gives "success", false gives "fail". The
            // caller's HashMap is changed in place. With a null context no intent is built and
            // nothing starts.
            context?.checkPackageInstalled("org.mopria.printplugin")?.let { isTracked ->
                extraInfo.putAll(
                    mapOf(
                        "valid_printer" to isTracked.let { if (!it) "fail" else "success" },
                        "did_print_service" to isTracked.let { if (!it) "fail" else "success" }
                    )
                )
                CommonDirectStoreActivity.createIntent(
                    context,
                    DirectStore3Activity::class.java,
                    isAtLaunch,
                    isAutoShow,
                    dsCondition,
                    extraInfo
                )
            }?.apply {
                // A null isNewTask acts like false, so NEW_TASK is added only for an explicit
                // true.
                isNewTask?.let {
                    if (it) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                // The ScreenType is read back with getSerializableExtra; a null fromScreen makes
                // every exit path skip the routing and only close.
                putExtra(FROM_SCREEN, fromScreen)
                context.startActivity(this)
            }
        }

    }

    /**
     * Makes the default selection in handleOnSkuListUpdate happen once, on the first non-empty
     * list.
     */
    private var isSetFirstTime = false
    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()
    /**
     * The given animations are ignored; slide_up and slide_down are always used.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(
            R.anim.slide_up,
            R.anim.slide_down
        )
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    private val billingClientManager by inject<BillingClientManager>()

    override fun getListView(): RecyclerView? {
        return findViewById(R.id.rvDirectProduct)
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> {
        return storeAdapter
    }

    /**
     * Lazy, so the getter and the onResume listener share one adapter instance.
     */
    private val storeAdapter by lazy { DirectStore3Adapter() }

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.IS_TESTING_DS
    }


    /**
     * Any non-empty list counts as a finished purchase; its contents are not checked. Without a
     * FROM_SCREEN extra the screen just finishes.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            (intent?.getSerializableExtra(FROM_SCREEN) as? ScreenType)?.let {
                if (it == ScreenType.SPLASH) {
                    MainActivity.start(this)
                } else {
                    RxBus.post(StartDsFrom(it))
                }
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait and tablets to landscape.
        requestedOrientation =
            if (!isTablet) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setupSubscriptionTermsView()
        // Runs before onResume, so isAutoShow, dsCondition and extraInfo are set before any item
        // tap sends tracking.
        loadIntentParams()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Unlike onBackPressed, every branch here ends in finish().
        viewbinding.ivClose.setDebouncedClickListener {
            (intent?.getSerializableExtra(FROM_SCREEN) as? ScreenType)?.let {
                if (it == ScreenType.SPLASH) {
                    MainActivity.start(this)
                } else {
                    RxBus.post(StartDsFrom(it))
                }
            }
            finish()
        }

        viewbinding.btnNext.setDebouncedClickListener {
            vibrate()
            // Nothing happens until selectedItem is set by a list tap or by the initial INAPP
            // pick.
            selectedItem?.let {
                onSkuInfoItemClick(it)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on every resume. Each tap sends tracking with the adapter's
        // class name in both name arguments and an empty string in the fifth.
        getDirectStoreAdapter().setOnItemClick { position, item ->
            billingClientManager.updateTrackingInfo(
                getDirectStoreAdapter()::class.java.simpleName,
                getDirectStoreAdapter()::class.java.simpleName,
                isAutoShow,
                dsCondition.orEmpty(),
                "",
                extraInfo
            )
            selectedItem = item
            // selectPosition is the adapter's highlighted row; the whole list is redrawn.
            when (val adapter = getDirectStoreAdapter()) {
                is DirectStore3Adapter -> {
                    adapter.selectPosition = position
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private var selectedItem: SkuInfo? = null

    private fun setupSubscriptionTermsView() {
        viewbinding.subscriptionTermsView.apply {
            privacyPolicyTextView.setOnRippleCompleteListener {
                openPolicyURL()
            }
            termAndConditionsTextView.setOnRippleCompleteListener {
                openTermAndConditionsURL()
            }
            termTextView.text = Html.fromHtml(getString(R.string.subscription_term))
        }
    }

    override fun handleOnSkuListUpdate(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        // selectedItem becomes the first INAPP entry, or stays null if there is none. The adapter
        // highlight is set to position 0 either way.
        if (!isSetFirstTime && showingSkuDetail.isNotEmpty()) {
            isSetFirstTime = true
            val lifetimeType =
                showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == BillingClient.SkuType.INAPP }
            lifetimeType?.let { selectedItem = it }
            when (val adapter = getDirectStoreAdapter()) {
                is DirectStore3Adapter -> {
                    adapter.selectPosition = 0
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * From SPLASH, MainActivity is opened and the screen finishes without default back handling.
     * For other screens the event is posted, then the default back runs.
     */
    override fun onBackPressed() {
        (intent?.getSerializableExtra(FROM_SCREEN) as? ScreenType)?.let {
            if (it == ScreenType.SPLASH) {
                MainActivity.start(this)
                finish()
            } else {
                RxBus.post(StartDsFrom(it))
                super.onBackPressed()
            }
        } ?: run {
            super.onBackPressed()
        }
    }

    private fun onSkuInfoItemClick(item: SkuInfo) {
        // The store config is parsed from the remote-config pair's second value on every click.
        val iapItems =
            IAPItem.fromJsonList(RemoteConfigKeys.itemStoreConfig.second.toString())

        // Auto-renewing purchases of this SKU; a null purchases list is treated like an empty one.
        val activeSubscription =
            item.sku.purchases?.filter { purchase -> purchase.isAutoRenewing }
        // Buy only when the item has no active subscription and no lifetime item was bought
        if (activeSubscription.isNullOrEmpty()) {
            // Purchases not yet loaded count as none.
            val purchaseList = getBillingManager().purchasesLiveData.value ?: emptyList()

            // Any purchase containing a product that the config marks lifetime blocks buying, and
            // the click returns without feedback.
            val doesBuyLifetime = purchaseList.firstOrNull { purchase ->
                iapItems.any { it.item in purchase.products && it.isLifetime() }
            }
            if (doesBuyLifetime == null) {
                val currentSub = purchaseList.firstOrNull {
                    it.isAutoRenewing
                }
                // The last product of the first auto-renewing purchase goes as the third argument,
                // or null when there is none.
                getBillingManager().launchPurchaseFlow(this, item.sku, currentSub?.products?.lastOrNull())
            } else {
                return
            }
        } else {
            // With an active subscription on this item, the subscription intent for its product id
            // is opened instead of buying.
            val skuDetailId = item.sku.skuDetails.productId
            startActivity(getBillingManager().createSubscriptionIntent(skuDetailId))
        }
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // A missing extra, or one that is not a HashMap, gives an empty map. Otherwise the map is
        // copied into an immutable map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toImmutableMap() ?: emptyMap()
    }
}
