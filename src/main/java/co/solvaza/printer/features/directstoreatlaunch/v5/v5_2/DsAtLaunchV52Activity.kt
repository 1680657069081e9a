/*
 * Shows a direct-store screen of purchasable SKUs and sends a tap either into the billing purchase
 * flow or to the subscription intent for that SKU. The companion launch builds the intent with
 * tracking extras and the origin screen. onCreate reads these back and restores the origin screen
 * after recreation, and onResume reorders the adapter's list and wires item clicks. Each click
 * records tracking info in the injected BillingClientManager before acting on the chosen SKU.
 * Every exit goes through finishDS, which closes the activity and posts CloseFromDirectStore
 * carrying the origin screen.
 */
package co.solvaza.printer.features.directstoreatlaunch.v5.v5_2

import unnamed.getSkuProductType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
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
import co.solvaza.printer.databinding.ActivityDsAtLaunchV52Binding
import co.solvaza.printer.utils.Utils

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.LegalUrls
import unnamed.RemoteConfigKeys
import unnamed.onExternalUrlOpened
import unnamed.openUrlChooser
import unnamed.setDebouncedClickListener
import unnamed.toSpanned
import unnamed.toStringMap

class DsAtLaunchV52Activity :
    CommonDirectStoreActivity<ActivityDsAtLaunchV52Binding>(
        ActivityDsAtLaunchV52Binding::class.java,
    ) {
    /**
     * Wait in milliseconds before setupView shows the back icon; with 0 the icon appears without
     * waiting.
     */
    val TIME_DELAY_SHOW_CLOSE: Long = 0L

    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var isSetFirstTime: Boolean = false
    private var screenFrom: ScreenType? = null
    private var extraInfo: Map<String, String> = emptyMap()
    private var selectedItem: SkuInfo? = null

    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"

    /**
     * Reads the extras written by launch and createIntent. A missing or non-map extra info gives
     * an empty map, and a missing or non-ScreenType origin leaves screenFrom null.
     */
    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        val extraInfoSerializable =
            intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>
        extraInfo = extraInfoSerializable?.toStringMap() ?: emptyMap()

        val serializableFrom = intent.getSerializableExtra(FROM_SCREEN)
        screenFrom = serializableFrom as? ScreenType
    }

    private val billingClientManager: BillingClientManager by inject()

    private val dsAtLaunchAdapter: DsAtLaunchV52Adapter by lazy { DsAtLaunchV52Adapter() }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getListView(): RecyclerView? {
        return findViewById(R.id.rvProduct)
    }

    override fun getDSType(): String {
        return StoreConfigItem.defaultDSType()
    }

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.isTestingDirectStore()
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>,
    ) { }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> {
        return dsAtLaunchAdapter
    }

    /**
     * Any non-empty purchase update closes the store; an empty list leaves it open.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            finishDS()
        }
    }

    override fun onBackPressed() {
        finishDS()
    }

    override fun onResume() {
        super.onResume()
        getDirectStoreAdapter().apply {
            // Promoted and non-promoted items are split, and the non-promoted ones are ordered by
            // product-type priority. Only the first promoted item is kept, and only when at least
            // two other items exist. With items [P, A] the list becomes just [A]; with [P, A, B]
            // it becomes P followed by A and B in priority order.
            val promoteList = listItem.filter { it.isPromoted }
            val listItemSorted = listItem.filter { !it.isPromoted }.sortedWith(
                PriorityComparator<SkuInfo>(),
            ).toMutableList()

            // Put the first promoted item at the top of the list
            if (listItemSorted.size > 1 && promoteList.isNotEmpty()) {
                listItemSorted.add(
                    0,
                    promoteList.first(),
                )
            }

            // Set default selection to index 0
            dsAtLaunchAdapter.selectPosition = 0
            updateList(listItemSorted)
            // Each click first refreshes the tracking context before the item is selected and
            // handled: origin screen name or empty, this class's simple name, the auto-show flag,
            // the condition or empty, and the extra info.
            setOnItemClick { position, item ->
                billingClientManager.updateTrackingInfo(
                    pageName = screenFrom?.name ?: "",
                    dsName = this::class.java.simpleName,
                    isModal = isAutoShow,
                    dsCondition = this@DsAtLaunchV52Activity.dsCondition.orEmpty(),
                    connectionStatus = "",
                    trackingExtraInfo = extraInfo,
                )

                selectedItem = item
                dsAtLaunchAdapter.setSelected(position)
                selectedItem?.let {
                    onSkuInfoItemClick(it)
                }
            }
        }
    }

    /**
     * Decides the action for a tapped SKU from its own purchases and from the remote store config,
     * which lists items and whether each is lifetime.
     */
    private fun onSkuInfoItemClick(item: SkuInfo) {
        val billingConfig = IAPItem.fromJsonList(
            RemoteConfigKeys.itemStoreConfig.second.toString(),
        )

        val activeSubscription = item.sku.purchases?.filter {
            it.isAutoRenewing
        }

        val displayDailogSubs =
            (activeSubscription.isNullOrEmpty())
        // An item with no auto-renewing purchase goes to the purchase flow. Otherwise the
        // subscription intent for its sku is created.
        if (displayDailogSubs) {
            val activeProducts =
                (billingClientManager.purchasesLiveData.value ?: listOf())
            // Finds the first active purchase whose skus include an item that the remote config
            // marks as lifetime. If one exists, the tap launches nothing.
            val validProduct =
                activeProducts.firstOrNull { purchase ->
                    billingConfig.firstOrNull { billingItem ->
                        val idFromRemoteConfig =
                            purchase.skus.firstOrNull { it == billingItem.item }

                        idFromRemoteConfig != null && billingItem.isLifetime()
                    } != null
                }

            // Without a lifetime purchase, start the purchase flow, replacing the last auto-renewing sku if any
            if (validProduct == null) {
                // This is the last sku of the first auto-renewing purchase, passed as the sku being
                // replaced. It is null when there is none.
                val skuId =
                    activeProducts.firstOrNull { it.isAutoRenewing }?.skus?.lastOrNull()
                billingClientManager.launchPurchaseFlow(
                    this@DsAtLaunchV52Activity,
                    item.sku,
                    skuId,
                )
            }
        } else {
            startActivity(billingClientManager.createSubscriptionIntent(
                item.sku.skuDetails.productId,
            ))
        }
    }

    /**
     * Binds the two legal links and sets the terms text as a Spanned built from the string
     * resource; it runs once, from onCreate.
     */
    private fun setupSubscriptionTermsView() {
        viewbinding.apply {
            tvPrivacy.setDebouncedClickListener {
                openUrlChooser(
                    LegalUrls.privacyPolicyUrl(),
                    "Open Privacy Policy",
                )
                // After the link opens, the open-app ad is skipped on the way back.
                onExternalUrlOpened(this@DsAtLaunchV52Activity)
            }
            tvTerm.setDebouncedClickListener {
                openUrlChooser(
                    LegalUrls.termsUrl(),
                    "Open Term And Conditions",
                )
                onExternalUrlOpened(this@DsAtLaunchV52Activity)
            }
            tvTermDescription.text =
                getString(R.string.subscription_term).toSpanned()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        viewbinding.apply {
            // The back icon is made visible inside a lifecycle-bound coroutine, so it appears only
            // after the delay elapses.
            lifecycleScope.launch {
                delay(TIME_DELAY_SHOW_CLOSE)
                ivBack.visibility = View.VISIBLE
            }

            ivBack.setDebouncedClickListener {
                finishDS()
            }
        }
    }

    /**
     * Shared exit used by back press, the back icon and a non-empty purchase update. The event
     * posted after finish carries screenFrom, which may be null.
     */
    fun finishDS() {
        finish()
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadIntentParams()

        // A restored bundle overrides the origin read from the intent, so this must run after
        // loadIntentParams.
        if (savedInstanceState != null) {
            val screenType = savedInstanceState.getSerializable(SCREEN_TYPE_FROM_RESTORE)
            screenFrom = screenType as? ScreenType
        }

        setupSubscriptionTermsView()
    }

    override fun overridePendingTransition(
        enterAnim: Int,
        exitAnim: Int,
    ) {
        // The passed animations are ignored; every transition routed through here slides in from
        // the right and fades out.
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    companion object {
        private const val FROM_SCREEN = "FROM_SCREEN"
        fun launch(
            context: Context?,
            isAutoShow: Boolean,
            isSetFirstTime: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isNewTask: Boolean?,
            screenFrom: ScreenType?,
        ) {
            // A null context makes launch do nothing. The caller's extraInfo map is changed in
            // place: purchase tracking entries are added before it is written to the intent.
            context?.let { context ->
                extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))
                val intent =
                    CommonDirectStoreActivity.createIntent(
                        context,
                        DsAtLaunchV52Activity::class.java,
                        isAutoShow,
                        isSetFirstTime,
                        dsCondition,
                        extraInfo,
                    )
                // A null isNewTask is treated as false.
                if (isNewTask == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(FROM_SCREEN, screenFrom)
                context.startActivity(intent)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the origin screen so that onCreate can restore it after recreation.
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }

    /**
     * Orders SKUs by the priority of their product type, lowest first. compareValues places a null
     * priority before any value, so a SKU with no product type sorts to the front. The type
     * parameter T is not used.
     */
    class PriorityComparator<T> : Comparator<SkuInfo> {
        override fun compare(
            a: SkuInfo,
            b: SkuInfo,
        ): Int = compareValues(a.getSkuProductType()?.priority, b.getSkuProductType()?.priority)
    }
}
