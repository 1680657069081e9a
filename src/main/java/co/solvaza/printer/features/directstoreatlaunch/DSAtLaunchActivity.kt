/*
 * Runs a direct store screen shown at launch, built on CommonDirectStoreActivity, which it feeds
 * with its adapter, billing manager, product list view and store type, and whose SKU and purchase
 * callbacks it overrides. Launcher.start packs tracking extras and the source screen into the
 * intent, and onCreate reads them back, letting saved state replace the source screen. The first
 * non-empty SKU update picks a default item and binds the plans. Row taps change the selection,
 * and the next button sends it to subscription management or a purchase flow. A purchase update,
 * the close icon or back all end the screen through finishDS.
 */
package co.solvaza.printer.features.directstoreatlaunch

import unnamed.bindPlans
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivityDsAtLaunchBinding
import co.solvaza.printer.utils.Utils
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.MapUtils
import unnamed.RemoteConfigKeys
import unnamed.setDebouncedClickListener

class DSAtLaunchActivity : CommonDirectStoreActivity<ActivityDsAtLaunchBinding>(
    ActivityDsAtLaunchBinding::class.java
) {
    /**
     * The close icon waits this long before it appears. The setter is private and nothing here
     * assigns it, so setupView waits 0 ms.
     */
    var TIME_DELAY_SHOW_CLOSE: Long = 0L
        private set
    private var extraInfo: Map<String, String> = emptyMap()
    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var screenFrom: ScreenType? = null
    /**
     * Makes the default selection and plan binding happen once, on the first non-empty SKU list;
     * later updates are ignored.
     */
    private var isSetFirstTime: Boolean = false
    /**
     * The item the next button acts on. It stays null until a default is chosen or a row is
     * tapped, so until then the next button does nothing.
     */
    private var selectedItem: SkuInfo? = null

    private val dsAtLaunchAdapter: DSAtlaunchAdapter by lazy {
        DSAtlaunchAdapter()
    }

    private val billingClientManager: BillingClientManager by inject()

    companion object Launcher {
        private const val FROM_SCREEN = "FROM_SCREEN"
        fun start(
            mContext: Context?,
            isAutoShow: Boolean,
            isAnimated: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isFromFullAds: Boolean?,
            fromScreen: ScreenType?
        ) {
            // A null context launches nothing. The caller's extraInfo map is changed in place by
            // putAll before it is put into the intent.
            mContext?.let { context ->
                extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))
                val intent = CommonDirectStoreActivity.createIntent(
                    context,
                    DSAtLaunchActivity::class.java,
                    isAutoShow,
                    isAnimated,
                    dsCondition,
                    extraInfo
                )
                // Only an explicit true adds NEW_TASK; false and null leave the intent's flags as
                // they are.
                if (isFromFullAds == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(FROM_SCREEN, fromScreen)
                context.startActivity(intent)
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        viewbinding.apply {
            lifecycleScope.launch {
                // Runs in lifecycleScope, so if the activity is destroyed during the delay the
                // icon is never touched.
                delay(TIME_DELAY_SHOW_CLOSE)
                icClose.isVisible = true
            }

            icClose.setDebouncedClickListener {
                finishDS()
            }

            btnNext.setDebouncedClickListener {
                selectedItem?.let {
                    onSkuInfoItemClick(it)
                }
            }
        }
    }

    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()

        // loadIntentParams has already run, so a screenFrom restored from saved state replaces the
        // one taken from the intent.
        savedInstanceState?.let {
            screenFrom = it.getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
        }
    }

    override fun onBackPressed() {
        finishDS()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }


    /**
     * Whatever animations are passed in, slide_from_right and fade_out are the ones applied.
     */
    @Suppress("DEPRECATION")
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(
            co.solvaza.printer.R.anim.slide_from_right, co.solvaza.printer.R.anim.fade_out
        )
    }

    private fun finishDS() {
        finish()
        // Posted after finish so listeners learn which screen the store was opened from, possibly
        // null.
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        extraInfo =
            intent?.extras?.get("KEY_EXTRA_INFO").let { it as? HashMap<*, *> }
                ?.let { MapUtils.toStringMap(it) }
                ?: emptyMap()
        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
    }

    /**
     * An auto-renewing purchase of the item opens subscription management. If any observed purchase
     * holds a lifetime SKU from remote config, nothing happens. Otherwise a new flow starts, passing
     * the last SKU of the first auto-renewing purchase, or null.
     */
    private fun onSkuInfoItemClick(skuInfo: SkuInfo) {
        val itemLifeTime = IAPItem.fromJsonList(
            RemoteConfigKeys.itemStoreConfig.second.toString()
        ).filter { it.isLifetime() }
        val purchase = skuInfo.sku.purchases?.find { it.isAutoRenewing }

        if (purchase != null && purchase.isAutoRenewing) {
            startActivity(billingClientManager.createSubscriptionIntent(skuInfo.sku.skuDetails.productId))
        } else {
            //if can't get from purchase, check from listened purchase list.
            val alreadyPurchaseItems = billingClientManager.purchasesLiveData.value
            // A purchase counts as lifetime when any of its skus equals the item of an IAPItem
            // that isLifetime in the remote store config.
            val alreadyPurchasedLifetime = alreadyPurchaseItems?.find { purchase ->
                val purchaseList = purchase.skus
                val hasLifeTime = purchaseList.any { item ->
                    itemLifeTime.any {
                        it.item == item
                    }
                }

                if (hasLifeTime) {
                    return@find true
                } else {
                    return@find false
                }
            }
            // If a lifetime purchase is already owned, the click does nothing.
            if (alreadyPurchasedLifetime == null) {
                // Example: owned purchases [A(skus=[x]), B(auto-renewing, skus=[y,z])] give
                // oldPurchase z; with no auto-renewing purchase it is null.
                val oldPurchase = (alreadyPurchaseItems?.find { it.isAutoRenewing }
                    ?.skus?.lastOrNull())
                billingClientManager.launchPurchaseFlow(this, skuInfo.sku, oldPurchase)
            }
        }
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> {
        return dsAtLaunchAdapter
    }

    override fun getDSType(): String {
        return StoreConfigItem.defaultDSType()
    }

    override fun handleOnSkuListUpdate(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        // Example: if the first update is empty, the second, non-empty update still does the
        // setup.
        if (isSetFirstTime || showingSkuDetail.isEmpty()) return
        isSetFirstTime = true
        // Chọn sản phẩm mặc định là inapp hoặc sản phẩm đầu tiên được đánh dấu là isPromoted
        showingSkuDetail
            .firstOrNull { it.sku.skuDetails.productType == "inapp" || it.isPromoted }
            ?.let {
                selectedItem = it
            }
        // The highlighted row is the first promoted item, which can differ from selectedItem. For
        // example, [sub, inapp, promoted sub] selects index 1 but highlights index 2. With no
        // promoted item, indexOf(null) gives -1.
        dsAtLaunchAdapter.setSelected(showingSkuDetail.indexOf(showingSkuDetail.find { it.isPromoted }))
        if (showingSkuDetail.isNotEmpty()) {
            viewbinding.contentSubscriptionView.bindPlans(showingSkuDetail, resources)
        }
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Any non-empty update closes the store, whatever was bought.
        if (purchaseList.isNotEmpty()) {
            finishDS()
        }
    }

    override fun getListView(): RecyclerView? {
        // Looked up by id each time it is called, not cached.
        return findViewById(co.solvaza.printer.R.id.rvProduct)
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.IS_TESTING_DS
    }

    override fun onResume() {
        super.onResume()
        val adapter = getDirectStoreAdapter()
        // The listener is set again on every resume. A null screen or condition is tracked as an
        // empty string. Tapping a row records tracking first, then moves both selectedItem and the
        // adapter highlight to that row.
        adapter.setOnItemClick { position, skuInfo ->
            billingClientManager.updateTrackingInfo(
                screenFrom?.name ?: "",
                adapter.javaClass.simpleName,
                isAutoShow,
                dsCondition ?: "",
                "",
                extraInfo
            )
            selectedItem = skuInfo
            dsAtLaunchAdapter.setSelected(position)
        }
    }
}
