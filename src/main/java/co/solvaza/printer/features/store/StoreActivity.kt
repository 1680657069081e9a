/*
 * Shows a subscription store screen on top of CommonDirectStoreActivity, supplying its adapter,
 * product list, billing manager and handlers for sku and purchase updates. StoreLauncher.start
 * packs tracking extras and the source screen into the intent, and onCreate reads them back,
 * taking screenFrom from saved state when there is any. onResume places a guideline and attaches
 * the item click handler, which records tracking info before onSkuInfoItemClick chooses between
 * subscription management, no action, or a purchase flow. Closing goes through finishDS, which
 * posts CloseFromDirectStore with the source screen, while the back button does nothing.
 */
package co.solvaza.printer.features.store

import unnamed.bindPlans
import unnamed.setupView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivityStoreBinding
import co.solvaza.printer.utils.Utils

import com.android.billingclient.api.Purchase

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject

import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.RemoteConfigKeys
import unnamed.setDebouncedClickListener

class StoreActivity :
    CommonDirectStoreActivity<ActivityStoreBinding>(ActivityStoreBinding::class.java) {
    private var selectedItem: SkuInfo? = null
    private var isSetFirstTime = false
    /**
     * Bundle key under which screenFrom is saved in onSaveInstanceState and read back in onCreate.
     */
    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"
    /**
     * A single instance is created on first use, so getDirectStoreAdapter, handleOnPurchaseUpdated
     * and the click wiring in onResume all work on the same adapter.
     */
    private val storeAdapter: StoreAdapter by lazy {
        StoreAdapter()
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> =
        storeAdapter

    override fun getListView(): RecyclerView? =
        findViewById(R.id.rvProduct)

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // Plans are bound only from the showing list; an empty list leaves the current plans
        // untouched, and fullSkuDetail is not used.
        showingSkuDetail.takeIf { it.isNotEmpty() }?.let {
            with(viewbinding.contentSubscriptionView) {
                bindPlans(
                    showingSkuDetail, resources
                )
            }
        }
    }


    /**
     * Resolved through Koin on first access without locking, so that first access should come from
     * a single thread.
     */
    private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * The purchase list itself is not read; the adapter is only redrawn so its items can reflect
     * the new purchases.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        storeAdapter.notifyDataSetChanged()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        viewbinding.apply {
            // Only the close icon is offered, and its debounced tap closes the screen through
            // finishDS.
            btnNext.visibility = View.GONE
            icClose.visibility = View.VISIBLE

            icClose.setDebouncedClickListener { finishDS() }
            with(contentSubscriptionView) {
                setupView()
            }
        }
    }

    override fun getBillingManager(): BillingClientManager =
        billingClientManager

    override fun getIsTestingDirectStore(): Boolean = AppFlags.isTestingDirectStore()

    override fun onResume() {
        super.onResume()
        // The handler is set again on each resume; each tap tracks and then purchases.
        calculateGuideline()
        // Set Click from Adapter
        getDirectStoreAdapter().setOnItemClick { _, item ->
                billingClientManager.updateTrackingInfo(
                    screenFrom?.name ?: "",
                    getDirectStoreAdapter()::class.java.simpleName,
                    isAutoShow,
                    dsCondition.orEmpty(),
                    "",
                    extraInfo
                )
                onSkuInfoItemClick(item)
        }
    }

    /**
     * Places the guide at 97% of the display height plus the status bar height; for example, 2000
     * px with an 80 px status bar gives 1940 + 80 = 2020.
     */
    private fun calculateGuideline() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // Get the height of the status bar
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is not found, and then no status bar height
        // is added.
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        // Set the magic number by height percentage
        val magicNumber = (height * 0.97).toInt() + statusBarHeight

        val params = viewbinding.guideNextBtn.layoutParams as ConstraintLayout.LayoutParams
        params.guideBegin = magicNumber
        viewbinding.guideNextBtn.layoutParams = params
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // Whatever animations are requested, these two are always used instead.
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    private fun onSkuInfoItemClick(skuInfo: SkuInfo) {
        // The store item config is parsed again from remote config on every tap.
        val iaps = IAPItem.fromJsonList(
            RemoteConfigKeys.instance.itemStoreConfig.second.toString(),
        )
        // If the chosen product already has an auto-renewing purchase, open subscription management
        // for its plan instead of buying again.
        if (
            skuInfo.sku.purchases
                ?.any { p ->
                    p.isAutoRenewing
                } == true
        ) {
            // Subscription management is opened for the tapped product's own product id.
            val otherProductId = skuInfo.sku.skuDetails
            val subPlanId = otherProductId.productId
            startActivity(billingClientManager.createSubscriptionIntent(subPlanId))
        } else {
            // With no value in the live data this becomes an empty list, so nothing counts as
            // restorable and oldPurchasedSkuId is null.
            val purchases = billingClientManager.purchasesLiveData.value ?: emptyList()
            // A lifetime item that is already owned needs no new purchase
            val isRestorablePurchase =
                purchases.firstOrNull { p -> iaps.any { i -> p.skus.contains(i.item) && i.isLifetime() } } != null
            if (isRestorablePurchase) {
                // nothing
            } else {
                // The last sku of the first auto-renewing purchase is handed over as the one being
                // replaced; with no such purchase it is null.
                val oldPurchasedSkuId =
                    purchases
                        .firstOrNull { p ->
                            p.isAutoRenewing
                        }
                        ?.skus
                        ?.takeIf { it.isNotEmpty() }
                        ?.lastOrNull()
                billingClientManager.launchPurchaseFlow(this, skuInfo.sku, oldPurchasedSkuId)
            }
        }
    }

    override fun getDSType(): String = StoreConfigItem.defaultDSType()


    /**
     * These four are filled in loadIntentParams and passed to updateTrackingInfo on every tap;
     * screenFrom is also sent when closing.
     */
    private var isAutoShow = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = mapOf()
    private var screenFrom: ScreenType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        // This runs after loadIntentParams, so a saved bundle replaces the intent value, and
        // becomes null if the saved entry is missing or not a ScreenType.
        savedInstanceState?.let { bundle ->
            screenFrom = bundle.getSerializable(
                SCREEN_TYPE_FROM_RESTORE
            ) as? ScreenType
        }
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // A missing extra or one that is not a HashMap gives an empty map.
        extraInfo = (
            intent.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>
            )?.toMap() ?: emptyMap()
        // FROM_SCREEN is the key that StoreLauncher.start writes.
        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
    }

    fun finishDS() {
        finish()
        // The close event carries the source screen so its listeners know where the store was
        // opened from.
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    override fun onBackPressed() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // screenFrom is written before calling super so it is kept across recreation.
        outState.putSerializable(
            SCREEN_TYPE_FROM_RESTORE,
            screenFrom
        )
        super.onSaveInstanceState(outState)
    }

    companion object StoreLauncher {
        private const val FROM_SCREEN = "FROM_SCREEN"
        fun start(
            context: Context?,
            openForTesting: Boolean,
            isAutoShowDs: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isFromSplash: Boolean?,
            screenFrom: ScreenType?,
        ) {
            // With no context nothing is launched.
            if (context == null) return
            context.let {
                // The tracking entries are added into the map the caller passed in, so the
                // caller's map also gains them.
                extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))
                val intent = CommonDirectStoreActivity.createIntent(
                    it,
                    StoreActivity::class.java,
                    openForTesting,
                    isAutoShowDs,
                    dsCondition,
                    extraInfo
                )
                // Only an explicit true adds FLAG_ACTIVITY_NEW_TASK; false or null leaves the
                // flags unchanged.
                if (isFromSplash == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(FROM_SCREEN, screenFrom)
                it.startActivity(intent)
            }
        }
    }
}
