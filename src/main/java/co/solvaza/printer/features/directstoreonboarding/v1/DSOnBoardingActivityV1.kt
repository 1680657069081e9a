/*
 * Shows an onboarding store screen that lists purchasable SKUs, lets the user pick one, and then
 * either starts a purchase or opens subscription management for it. The base
 * CommonDirectStoreActivity drives it through overrides: this class supplies the billing manager,
 * adapter and list view, and receives handleOnSkuListUpdate and handleOnPurchaseUpdated.
 * selectedItem is shared state: the first non-empty SKU list sets it, item clicks replace it, and
 * the next button consumes it. The close button, back press and a completed purchase all leave
 * through finishDS, which posts the originating screen on RxBus.
 */
package co.solvaza.printer.features.directstoreonboarding.v1

import unnamed.setupView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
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
import co.solvaza.printer.databinding.ActivityDsOnBoardingBinding
import co.solvaza.printer.utils.Utils
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.RemoteConfigKeys
import unnamed.setDebouncedClickListener

class DSOnBoardingActivityV1 :
    CommonDirectStoreActivity<ActivityDsOnBoardingBinding>(ActivityDsOnBoardingBinding::class.java) {
    private val billingClientManager: BillingClientManager by inject()

    private val dsOnBoardingAdapterV1 by lazy {
        DSOnBoardingAdapterV1()
    }
    /**
     * Bundle key under which screenFrom is saved in onSaveInstanceState and read back in onCreate.
     */
    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"
    private var selectedItem: SkuInfo? = null
    /**
     * Milliseconds to wait before the close icon is shown. Nothing in this class changes the
     * value, so at 0 the icon appears as soon as the launched coroutine runs.
     */
    var TIME_DELAY_SHOW_CLOSE = 0L
        private set

    private var isAutoShow: Boolean = false
    /**
     * Makes handleOnSkuListUpdate apply the default selection only once, on the first non-empty
     * list, so later updates don't overwrite a choice the user made.
     */
    private var isSetFirstTime = false

    private var screenFrom: ScreenType? = null

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        val btnClose = viewbinding.icClose
        // Any remote value other than Boolean false picks the shadowed icon, including true, null
        // or a non-Boolean value.
        btnClose.setImageResource(
            if ((RemoteConfigKeys.buttonCloseDsObHaveBackground.second as? Boolean) != false) R.drawable.ic_close_have_shadow
            else R.drawable.ic_close_ds
        )
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the visibility
        // change never runs on a dead view.
        lifecycleScope.launch {
            delay(TIME_DELAY_SHOW_CLOSE)
            viewbinding.icClose.visibility = View.VISIBLE
        }
        btnClose.setDebouncedClickListener {
            finishDS()
        }
        val subscriptionView = viewbinding.contentSubscriptionView
        subscriptionView.setupView()
        val btnNext = viewbinding.btnNext
        // Taps do nothing until selectedItem has been set by a list update or an item click.
        btnNext.setDebouncedClickListener {
            selectedItem?.let {
                onSkuInfoItemClick(it)
            }
        }
    }

    /**
     * Posts CloseFromDirectStore after finish(). screenFrom may be null when neither the intent
     * nor the saved state held a ScreenType.
     */
    fun finishDS() {
        finish()
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    /**
     * Sets the guideline offset to the display height plus the status bar height. For example,
     * 2000 px plus 63 px puts guideBegin at 2063 px from the top.
     */
    private fun calculateGuideline() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceHeight = displayMetrics.heightPixels

        val status_bar_height_ID: Int = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        val status_bar_height: Int
        // getIdentifier returns 0 when the resource doesn't exist, and in that case the status bar
        // adds nothing.
        status_bar_height = if (status_bar_height_ID > 0) {
            resources.getDimensionPixelSize(status_bar_height_ID)
        } else {
            0
        }
        val guidelineNextBtnLayoutParams =
            viewbinding.guideNextBtn.layoutParams as ConstraintLayout.LayoutParams
        guidelineNextBtnLayoutParams.guideBegin =
            1 * (deviceHeight) + status_bar_height
        viewbinding.guideNextBtn.layoutParams = guidelineNextBtnLayoutParams
    }

    /**
     * Missing extras fall back to false, null, an empty map and null.
     */
    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")

        // A missing value, or one that isn't a HashMap, gives an empty map. Otherwise the entries
        // are copied into a read-only Map.
        @Suppress("UNCHECKED_CAST")
        extraInfo =
            (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toMap() ?: emptyMap()

        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
    }

    private var extraInfo: Map<String, String> = emptyMap()
    private var dsCondition: String? = null

    companion object {

        const val VERSION = 1
        private const val FROM_SCREEN = "FROM_SCREEN"

        /**
         * Does nothing when context is null. Note that the caller's extraInfor map is changed in
         * place, because the tracking entries are merged into it.
         */
        fun start(
            context: Context?,
            showSplash: Boolean,
            speedUpIntent: Boolean,
            dsCondition: String,
            extraInfor: HashMap<String, String> = HashMap(),
            isClearAllPreviousActivities: Boolean? = false,
            screenType: ScreenType? = null
        ) {
            context?.let {
                extraInfor.putAll(Utils.extraInforTrackingWhenPurchase(it))

                val intent =
                    CommonDirectStoreActivity.createIntent(
                        it,
                        DSOnBoardingActivityV1::class.java,
                        showSplash,
                        speedUpIntent,
                        dsCondition,
                        extraInfor,
                    )
                // Adds only FLAG_ACTIVITY_NEW_TASK. Null or false leaves the flags as createIntent
                // set them.
                if (isClearAllPreviousActivities == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(FROM_SCREEN, screenType)
                it.startActivity(intent)
            }
        }
    }

    override fun getDSType(): String {
        return StoreConfigItem.defaultDSType()
    }

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.isTestingDirectStore()
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> {
        return dsOnBoardingAdapterV1
    }

    override fun getListView(): RecyclerView? {
        return findViewById<RecyclerView>(R.id.rvProduct)
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // The default pick is the first SKU that is in-app or promoted. For example, with [sub,
        // promoted sub, inapp] it selects index 1. The adapter highlight uses the first promoted
        // index instead, which is -1 when nothing is promoted and can differ from selectedItem
        // when an in-app SKU comes before the promoted one.
        if (!isSetFirstTime && showingSkuDetail.isNotEmpty()) {
            isSetFirstTime = true
            showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == SkuType.INAPP || it.isPromoted }
                ?.let {
                    selectedItem = it
                }
            dsOnBoardingAdapterV1.setSelected(
                showingSkuDetail.indexOfFirst { it.isPromoted })
        }
    }

    /**
     * Any non-empty purchase list closes the screen; which SKU was bought doesn't matter.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            finishDS()
        }
    }

    /**
     * Uses the lifetime items defined in the remote store config to decide whether a new purchase
     * is blocked.
     */
    private fun onSkuInfoItemClick(it: SkuInfo) {
        val iapItems = IAPItem.fromJsonList(
            RemoteConfigKeys.itemStoreConfig.second.toString()
        )
        // A null purchase list, or one with no acknowledged purchase, takes the purchase path.
        // Otherwise the SKU is already owned, so its subscription management page is opened.
        if (it.sku.purchases?.filter { it.isAcknowledged }.isNullOrEmpty()) {
            val isUserHaveLifetime: Boolean =
                (billingClientManager.purchasesLiveData.value ?: emptyList()).any { purchase ->
                    iapItems.any { item ->
                        item.isLifetime() && purchase.skus.contains(item.item)
                    }
                }
            // Returns without any feedback when the user already owns a lifetime item.
            if (isUserHaveLifetime) return
            // Passes the last SKU of the first acknowledged purchase as the SKU to upgrade from.
            // This is null when there is no acknowledged purchase.
            val oldSku =
                (billingClientManager.purchasesLiveData.value ?: emptyList())
                    .find { p -> p.isAcknowledged }
                    ?.skus?.let { skuList ->
                        skuList.lastOrNull()
                    }
            billingClientManager.launchPurchaseFlow(
                this,
                it.sku,
                upgradeSkuString = oldSku,
            )
        } else {
            startActivity(billingClientManager.createSubscriptionIntent(it.sku.skuDetails.productId))
        }
    }

    override fun onResume() {
        super.onResume()
        calculateGuideline()

        // The click handler is set again on every resume. It records tracking info before moving
        // the selection, and it passes empty strings in place of a null screenFrom or dsCondition.
        getDirectStoreAdapter().setOnItemClick { index, skuInfo ->
            billingClientManager.updateTrackingInfo(
                screenFrom?.name ?: "",
                getDirectStoreAdapter()::class.java.simpleName,
                isAutoShow,
                dsCondition ?: "",
                "",
                extraInfo,
            )
            selectedItem = skuInfo
            dsOnBoardingAdapterV1.setSelected(index)
        }
    }

    override fun onBackPressed() {
        finishDS()
    }

    /**
     * Ignores the given animations and always applies slide_from_right and fade_out.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadIntentParams()
        // A saved state overrides the screenFrom read from the intent, even when the saved value
        // is null.
        savedInstanceState?.let { bundle ->
            @Suppress("DEPRECATION")
            screenFrom = bundle.getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so that it is in the bundle when the base class saves its own state.
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }
}
