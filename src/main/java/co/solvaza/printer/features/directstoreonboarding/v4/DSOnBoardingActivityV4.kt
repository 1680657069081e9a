/*
 * Shows a fourth-version onboarding store screen with a product list, a trial description header
 * and a close icon, and starts subscription or purchase flows from it. A static launcher builds
 * the intent; the screen then reads its extras in onCreate, with the source screen restored from
 * saved state when the screen is recreated. The adapter's callbacks fill the trial header and send
 * product taps into onSkuInfoItemClick. That method records tracking info first, then either opens
 * subscription management or starts a purchase. Every exit path goes through finishDS, which
 * finishes the screen and posts a close event carrying the source screen.
 */
package co.solvaza.printer.features.directstoreonboarding.v4

import unnamed.bindPlans
import unnamed.DurationFormatter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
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
import co.solvaza.printer.databinding.ActivityDsOnBoardingV4Binding
import co.solvaza.printer.utils.Utils
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.RemoteConfigKeys
import unnamed.toSpanned

class DSOnBoardingActivityV4 :
    CommonDirectStoreActivity<ActivityDsOnBoardingV4Binding>(ActivityDsOnBoardingV4Binding::class.java) {
    companion object {
        const val VERSION = 4

        /**
         * Does nothing when context is null. The caller's extraInfo map is changed in place,
         * because the purchase tracking entries are added to it. Set isNewTask when context is not
         * an Activity, since Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from
         * such a context.
         */
        fun launch(
            context: Context?,
            isAutoShow: Boolean,
            isCloseable: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String> = HashMap(),
            isNewTask: Boolean? = false,
            type: ScreenType? = null,
        ) {
            val ct = context ?: return
            extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(ct))

            val newIntent = CommonDirectStoreActivity.createIntent(
                ct,
                DSOnBoardingActivityV4::class.java,
                isAutoShow,
                isCloseable,
                dsCondition,
                extraInfo,
            )
            if (isNewTask == true) {
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            newIntent.putExtra(FROM_SCREEN, type)

            ct.startActivity(newIntent)
        }

        private const val FROM_SCREEN = "FROM_SCREEN"
    }

    private val billingClientManager: BillingClientManager by inject()

    /**
     * Built on first use. The first callback hides the trial header when no trial exists. The
     * second fills the header by formatting the durationPriceFull length, totalPrice and the
     * lower-cased durationPriceShort text into ds_ob_v4_descr_trial.
     */
    private val dsOnBoardingAdapterV4: DSOnBoardingAdapterV4 by lazy {
        DSOnBoardingAdapterV4(
            onCheckExistTrial = {
                viewbinding.run {
                    descrTrialHeader.visibility = if (it) View.VISIBLE else View.GONE
                }
            },
            onTrialItemLoaded = { subInfo, durationPriceFull, totalPrice, durationPriceShort ->
                viewbinding.run {
                    descrTrialHeader.text = String.format(
                        resources.getString(R.string.ds_ob_v4_descr_trial),
                        durationPriceFull?.let {
                            DurationFormatter.formatDuration(
                                it,
                                resources,
                                isFull = true,
                            )
                        },
                        totalPrice,
                        getString(durationPriceShort).lowercase(),
                    ).toSpanned()
                }
            },
            onSkuClicked = {
                onSkuInfoItemClick(it)
            },
        )
    }

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        with(viewbinding) {
            // Runs in lifecycleScope, so the delayed reveal of the close icon is cancelled if the
            // screen is destroyed first.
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

    /**
     * Handles a tapped product in one of three cases, checked in order. If that product already
     * has an auto-renewing purchase, the subscription management intent opens. Otherwise, if no
     * purchase matches a lifetime item from the remote store config, a purchase flow starts.
     * Otherwise nothing happens.
     */
    fun onSkuInfoItemClick(skuInfo: SkuInfo) {
        // Runs before any flow starts, so the billing manager holds this screen's tracking fields
        // when a purchase result arrives.
        setupEventTrackingBilling()
        val iaps = IAPItem.fromJsonList(
            RemoteConfigKeys.instance.itemStoreConfig.second.toString(),
        )
        // A null purchase list is treated as empty, so with no known purchases the purchase flow
        // case is taken.
        val active =
            billingClientManager.purchasesLiveData.value
                ?: emptyList()
        // An owned purchase of an item configured as lifetime
        val activeSub =
            active.firstOrNull { purchase ->
                iaps.firstOrNull { it.item in purchase.skus && it.isLifetime() } != null
            }

        when {
            skuInfo.sku.purchases
                ?.any { it.isAutoRenewing } == true -> {
                startActivity(billingClientManager.createSubscriptionIntent(skuInfo.sku.skuDetails.productId))
            }

            activeSub == null -> {
                val activeLifetimes = active
                    .firstOrNull { it.isAutoRenewing }
                // The last SKU of the first auto-renewing purchase is passed as the old
                // type. It is null when there is no such purchase.
                val oldType = activeLifetimes?.skus?.lastOrNull()
                billingClientManager.launchPurchaseFlow(
                    this,
                    skuInfo.sku,
                    oldType,
                )
            }

            else -> {
                // do nothing
            }
        }
    }
    override fun getListView(): RecyclerView? =
        findViewById(R.id.rvProduct)

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    /**
     * Any non-empty purchase update closes the screen. An empty one leaves it open.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            finishDS()
        }
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>,
    ) {
        // An empty list leaves the plan view with whatever it last showed.
        if (showingSkuDetail.isNotEmpty()) {
            viewbinding.contentSubscriptionView.bindPlans(
                showingSkuDetail,
                resources,
            )
        }
    }
    override fun getDSType(): String = StoreConfigItem.defaultDSType()

    override fun getIsTestingDirectStore(): Boolean = AppFlags.instance.isTestingDirectStore()

    /**
     * Forces fontScale to 1.0, so text sizes ignore the system font size setting. The override is
     * only applied when the scale differs, and it is applied before super.attachBaseContext runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        val config = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(config)
        if (overrideConfiguration.fontScale != 1.0f) {
            overrideConfiguration.fontScale = 1.0f
            applyOverrideConfiguration(overrideConfiguration)
        }
        super.attachBaseContext(newBase)
    }

    /**
     * Shared by the close icon, the next button, back presses and successful purchases, so every
     * exit posts CloseFromDirectStore. The event carries screenFrom, which can be null.
     */
    fun finishDS() {
        finish()
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    override fun onBackPressed() {
        finishDS()
    }

    val TIME_DELAY_SHOW_CLOSE: Long = 0
    private var extraInfo: Map<String, String> = emptyMap()
    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var screenFrom: ScreenType? = null
    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"

    /**
     * loadIntentParams runs first, so a screenFrom value restored from saved state replaces the
     * one read from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()

        if (savedInstanceState != null) {
            screenFrom = savedInstanceState.getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> =
        dsOnBoardingAdapterV4

    /**
     * Ignores the animations it is given and always passes slide_from_right and fade_out.
     */
    override fun overridePendingTransition(
        enterAnim: Int,
        exitAnim: Int,
    ) {
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    fun setupEventTrackingBilling() {
        // A null screenFrom or dsCondition is sent as an empty string.
        val from = screenFrom?.name ?: ""
        billingClientManager.updateTrackingInfo(
            from,
            DSOnBoardingActivityV4::class.java.simpleName,
            isAutoShow,
            dsCondition ?: "",
            "",
            extraInfo,
        )
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // Falls back to an empty map when the extra is missing or is not a HashMap. toMap stores a
        // copy, not the intent's own object.
        extraInfo =
            (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toMap()
                ?: emptyMap()
        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
    }
}
