/*
 * An onboarding subscription screen built on a shared direct-store activity base. start packs
 * tracking extras, flags and the source screen into an intent, and onCreate reads them back; the
 * source screen is also kept across recreation through saved state. The base class passes SKU
 * lists to handleOnSkuListUpdate, which shows a styled trial line and binds the plans. Tapping a
 * plan in the adapter calls onSkuInfoItemClick, which refreshes billing tracking and then either
 * starts a purchase or opens subscription management. Back, close, next and any non-empty purchase
 * update all end in finishDS, which finishes and posts a close event carrying the source screen.
 */
package co.solvaza.printer.features.directstoreonboarding.v4_2

import unnamed.bindPlans
import unnamed.getSkuProductType
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.toDp
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivityDsOnBoardingV42Binding
import co.solvaza.printer.utils.Utils
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.RemoteConfigKeys
import unnamed.DurationFormatter
import unnamed.enableEdgeToEdge
import unnamed.logDebug
import unnamed.CloseFromDirectStore
import unnamed.AppFlags

class DSOnBoardingActivityV4Version2():
    CommonDirectStoreActivity<ActivityDsOnBoardingV42Binding>(
        ActivityDsOnBoardingV42Binding::class.java
    ) {
    companion object {
        const val VERSION = 5
        private const val FROM_SCREEN = "FROM_SCREEN"

        /**
         * Does nothing when context is null. Utils tracking data is merged into the caller's
         * extraInfo map itself, so a map passed in is changed. NEW_TASK is added only when
         * isAnimation is exactly true, and screenType is stored under FROM_SCREEN for
         * loadIntentParams to read back.
         */
        fun start(
            context: Context?,
            isAutoShow: Boolean,
            isTest: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String> = HashMap(),
            isAnimation: Boolean? = false,
            screenType: ScreenType? = null
        ) {
            context?.let {
                extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))
                val intent = CommonDirectStoreActivity.createIntent(context, DSOnBoardingActivityV4Version2::class.java, isAutoShow, isTest, dsCondition, extraInfo)
                if (isAnimation == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(FROM_SCREEN, screenType)
                it.startActivity(intent)
            }
        }
    }

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.isTestingDirectStore()
    }

    override fun getDSType(): String {
        return StoreConfigItem.defaultDSType()
    }

    /**
     * Resolved from Koin on first access; LazyThreadSafetyMode.NONE means the lazy initializer
     * takes no lock.
     */
    private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)

    override fun getListView(): RecyclerView? {
        return findViewById<RecyclerView>(R.id.rvProduct)
    }

    /**
     * The animations passed in are ignored: every call uses slide-from-right to enter and fade-out
     * to exit.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(
            co.solvaza.library.R.anim.slide_from_right,
            R.anim.fade_out
        )
    }

    /**
     * Built on first use; its item click is forwarded to onSkuInfoItemClick.
     */
    private val dsOnBoardingAdapterV4Version2 by lazy {
        DSOnBoardingAdapterV4Version2 { sku: SkuInfo -> onSkuInfoItemClick(sku) }
    }

    val TIME_DELAY_SHOW_CLOSE: Long = 0L

    /**
     * Only the first SKU whose product id contains "yearly" is used; without one an empty builder
     * is returned. The result is the duration text plus a space in grey, followed by the price in
     * blue and a bold rounded style.
     */
    private fun getTrialText(showingSkuDetail: List<SkuInfo>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val yearly = showingSkuDetail.find { skuInfo -> skuInfo.sku.skuDetails.productId.contains("yearly") } ?: return builder
        val trial = yearly.let {
            // Null unless the SKU is a trial and its trialPeriod is non-empty; a null value is
            // then passed as-is into the duration format string.
            it.isTrial.takeIf { it }?.let { yearly.trialPeriod.takeIf { it.isNotEmpty() } }
        }
        val durationText = resources.getString(R.string.ds_ob_v4_descr_trial_3_duration).format(trial?.let { trialPeriod ->
            DurationFormatter.formatDuration(trialPeriod, resources, isFull = true)
        })
        // Fills the yearly formatted price and the lowercased unit-price label of the SKU's
        // product type.
        val priceText = resources.getString(R.string.ds_ob_v4_descr_trial_3_price).format(yearly.formattedPrice, getString(yearly.getSkuProductType()?.unitPrice ?: 0).lowercase())
        builder.apply {
            val durationColorSpan = ForegroundColorSpan(ResourcesCompat.getColor(resources, co.solvaza.printer.R.color.color_636366, null))
            val startDurationSpan = length
            append(durationText).append(" ")
            // Example: a 10-character durationText gives a grey span over 0..11, so the price span
            // starts at 11.
            setSpan(durationColorSpan, startDurationSpan, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val priceColorSpan = ForegroundColorSpan(ResourcesCompat.getColor(resources, co.solvaza.printer.R.color.color_0097D5, null))
            val startPriceSpan = length
            append(priceText)
            setSpan(priceColorSpan, startPriceSpan, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Starts at length - priceText.length, which equals startPriceSpan, so the style
            // covers exactly the price text.
            setSpan(TextAppearanceSpan(this@DSOnBoardingActivityV4Version2, co.solvaza.printer.R.style.TextSFRounded14Bold), length - priceText.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = mapOf()
    private var screenFrom: ScreenType? = null

    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"
    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // Extra info stays empty unless the extra is a HashMap. The cast to Map<String, String> is
        // unchecked and does not verify element types.
        extraInfo = if (intent != null && intent.extras != null) {
            (intent.extras?.get("KEY_EXTRA_INFO") as? HashMap<*, *>)?.toMap() as? Map<String, String>
                ?: mapOf()
        } else {
            mapOf()
        }

        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        if (savedInstanceState != null) {
            // After recreation, the value saved in onSaveInstanceState replaces the source screen
            // read from the intent.
            screenFrom = savedInstanceState.getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }

    fun setupEventTrackingBilling() {
        // A null source screen is reported as an empty string, and the connection status is always empty here.
        billingClientManager.updateTrackingInfo(
            pageName = screenFrom?.let { it.name } ?: "",
            dsName = DSOnBoardingActivityV4Version2::class.java.simpleName,
            isModal = isAutoShow,
            dsCondition = dsCondition.orEmpty(),
            connectionStatus = "",
            trackingExtraInfo = extraInfo
        )
    }
    /**
     * Tracking is refreshed first, so the purchase flow sees the current page and condition. If
     * the tapped SKU already has an auto-renewing purchase, its subscription screen opens instead
     * of a new purchase. Otherwise the purchase is skipped when any purchase contains an item that
     * the remote-config list marks as lifetime.
     */
    internal fun onSkuInfoItemClick(sku: SkuInfo) {
        this.setupEventTrackingBilling()
        val block_subscriptions = IAPItem.fromJsonList(RemoteConfigKeys.itemStoreConfig.second.toString())
        val activePurchases = sku.sku.purchases?.filter { it.isAutoRenewing }


        if (activePurchases.isNullOrEmpty()) {
            val purchaseList = billingClientManager.purchasesLiveData.value.orEmpty()
            // A purchase that already owns a lifetime item blocks any new purchase
            val isSublifetimeAlready = purchaseList.any { p -> block_subscriptions.any { iap_sku -> p.skus.any { it == iap_sku.item } && iap_sku.isLifetime() } }
            if (isSublifetimeAlready) {
                return
            }
            val oldSubPurchase = purchaseList.firstOrNull { it.isAutoRenewing }
            // The old SKU is the last entry of the first auto-renewing purchase. For example, skus
            // ["a", "b"] give "b"; an empty list or no such purchase gives null.
            var oldSubSKU = oldSubPurchase?.skus?.let { sku ->
                if (sku.isNotEmpty()) sku.last() else null
            }
            billingClientManager.launchPurchaseFlow(this, sku.sku, oldSubSKU)
        } else {
            startActivity(billingClientManager.createSubscriptionIntent(sku.sku.skuDetails.productId))
        }
    }

    // Fix dynamic font size
    override fun attachBaseContext(newBase: Context?) {

        // Copies the current configuration and forces fontScale to 1 so text ignores the system
        // font size. The override is applied only when the scale differs, and it is applied before
        // super.attachBaseContext.
        val overrideConfiguration =
            Configuration(newBase?.resources?.configuration)
        if (overrideConfiguration.fontScale != 1f) {
            overrideConfiguration.fontScale = 1f
            applyOverrideConfiguration(overrideConfiguration)
        }
        super.attachBaseContext(newBase)
    }

    fun finishDS() {
        finish()
        // The event carries screenFrom, which may be null if no source screen was given.
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    override fun onBackPressed() {
        finishDS()
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // An empty showing list leaves the views unchanged. The trial line shows when any SKU is a
        // trial, but its text comes only from a yearly SKU, so it can be visible yet empty.
        if (showingSkuDetail.isNotEmpty()) {
            if (showingSkuDetail.any { it.isTrial }) {
                viewbinding.txtTrialWithPrice.visibility = View.VISIBLE
                viewbinding.txtTrialWithPrice.text = getTrialText(showingSkuDetail)
            } else {
                viewbinding.txtTrialWithPrice.visibility = View.GONE
            }
            val subView = viewbinding.contentSubscriptionView
            subView.bindPlans(showingSkuDetail, resources)
        }
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Any non-empty purchase update closes the screen; its contents are not inspected.
        if (purchaseList.isNotEmpty())
            finishDS()
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> {
        return dsOnBoardingAdapterV4Version2
    }

    /**
     * The close icon appears after TIME_DELAY_SHOW_CLOSE milliseconds in lifecycleScope, so the
     * delay is cancelled if the activity is destroyed first. Both the close and next buttons call
     * finishDS once their ripple completes.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // Logs the display height in pixels converted by toDp.
        logDebug("ALEXLOGHEIGHT = ${height.toDp()}")
        viewbinding.apply {
            lifecycleScope.launch {
                delay(TIME_DELAY_SHOW_CLOSE)
                icClose.visibility = View.VISIBLE
            }
            icClose.setOnRippleCompleteListener {
                finishDS()
            }
            btnNext.setOnRippleCompleteListener {
                finishDS()
            }
        }
    }
}
