/*
 * Shows a launch-time store screen with three fixed product cards (left, center, right) and sends
 * a tap on a card to a purchase or a subscription screen. The static start builds the launch
 * intent, and onCreate reads its extras back into fields. The adapter's callback passes sku lists
 * to bindData, which fills the cards and marks the center one as selected. The cards share
 * listItemView and selectedIndex. Any non-empty purchase update, the back icon or the back press
 * closes the screen through finishDS, which posts a close event carrying screenFrom.
 */
package co.solvaza.printer.features.directstoreatlaunch.v5.v5_3

import unnamed.getSkuProductType
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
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
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.databinding.ActivityDsAtLaunchV53Binding
import co.solvaza.printer.databinding.ItemDsAtLaunchV53Binding
import co.solvaza.printer.extension.SkuProductType
import co.solvaza.printer.utils.Utils
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.DurationFormatter
import unnamed.LegalUrls
import unnamed.RemoteConfigKeys
import unnamed.onExternalUrlOpened
import unnamed.enableEdgeToEdge
import unnamed.openUrlChooser
import unnamed.setDebouncedClickListener
import unnamed.toSpanned

class DsAtLaunchV53Activity : CommonDirectStoreActivity<ActivityDsAtLaunchV53Binding>(ActivityDsAtLaunchV53Binding::class.java) {

    private val viewModel: DsAtLaunchV53ViewModel by inject()

    private val billingClientManager: BillingClientManager by inject()

    companion object {
        private const val FROM_SCREEN: String = "FROM_SCREEN"

        // Does nothing when context is null. It adds the purchase tracking info into the caller's
        // own extraInfo map, so that map is changed for the caller too. FLAG_ACTIVITY_NEW_TASK is
        // added only when isNewTask is exactly true; null and false leave it off. fromScreen goes
        // under FROM_SCREEN, which loadIntentParams reads back.
        fun start(
            context: Context?,
            isAutoShow: Boolean,
            isSubject: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isNewTask: Boolean?,
            fromScreen: ScreenType?,
        ) {
            if (context == null) return
            extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))
            val intent = CommonDirectStoreActivity.createIntent(
                context, DsAtLaunchV53Activity::class.java, isAutoShow, isSubject, dsCondition, extraInfo
            )
            if (isNewTask == true) {
                /**
                 * Manual launcher
                 * - For example: when we need to launch the DS screen in the application context
                 */
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(FROM_SCREEN, fromScreen)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the three card bindings in the order left, center, right. Their list index is the card
     * position that selectedIndex and bindingData's position refer to.
     */
    private val listItemView: MutableList<ItemDsAtLaunchV53Binding> = mutableListOf()

    /**
     * Built on first access. Each sku list the adapter hands to its callback is bound onto the
     * three cards by bindData.
     */
    private val dsOnBoardingAdapterV53: DsAtLaunchV53Adapter by lazy {
        DsAtLaunchV53Adapter { bindData(it) }
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> =
        dsOnBoardingAdapterV53

    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()
    private var screenFrom: ScreenType? = null
    /**
     * Set by the first non-empty sku update, so handleOnSkuListUpdate ignores every later one.
     */
    private var isSetFirstTime: Boolean = false

    /**
     * Bundle key used only for saving and restoring screenFrom across recreation. It is separate
     * from the FROM_SCREEN intent key.
     */
    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"


    /**
     * The close icon appears after 3000 ms, and each card fade runs for 200 ms.
     */
    val TIME_DELAY_SHOW_CLOSE: Long = 3000
    val DURATION_ANIMATION: Long = 200

    override fun getDSType(): String {
        return StoreConfigItem.defaultDSType()
    }

    override fun getListView(): RecyclerView? =
        findViewById(R.id.rvProduct)

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.instance.isTesting()
    }

    override fun getBillingManager(): BillingClientManager =
        billingClientManager

    private var selectedItem: SkuInfo? = null

    /**
     * Ignores the animation ids it is given. Every call made from this activity uses the
     * slide-from-right enter and fade-out exit instead.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        val binding = viewbinding

        // Runs in lifecycleScope, so the delayed reveal of the back icon is cancelled if the
        // activity is destroyed within the 3 seconds.
        lifecycleScope.launch {
            delay(TIME_DELAY_SHOW_CLOSE)

            binding.ivBack.visibility = View.VISIBLE
        }

        binding.ivBack.setDebouncedClickListener {
            finishDS()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()

        // When the activity is being restored, the saved value replaces the one read from the
        // intent. A saved value that is not a ScreenType sets screenFrom to null.
        savedInstanceState?.run {
            screenFrom = getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
        }

        setupSubscriptionTermsView()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes screenFrom before calling super, so the value lands in the bundle the framework
        // saves.
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }

    private fun setupSubscriptionTermsView() {
        // Both links open the URL chooser first and then report the external open through
        // onExternalUrlOpened.
        viewbinding.tvPrivacy.setDebouncedClickListener {
            openUrlChooser(
                LegalUrls.getPrivacyPolicy(),
                urlTitle = "Open Privacy Policy"
            )
            onExternalUrlOpened(this)
        }

        viewbinding.tvTerm.setDebouncedClickListener {
            openUrlChooser(
                LegalUrls.getTermsAndConditions(),
                urlTitle = "Open Term And Conditions"
            )
            onExternalUrlOpened(this)
        }

        viewbinding.tvTermDescription.run {
            text = getString(R.string.subscription_term).toSpanned()
        }
    }

    /**
     * Starts at 1, the center card, which matches the card bindingData draws as selected.
     */
    private var selectedIndex = 1

    private fun bindData(skuList: List<SkuInfo>) {
        // Cleared before refilling, so repeated callbacks keep exactly three entries instead of
        // piling them up.
        listItemView.clear()
        listItemView.addAll(listOf(viewbinding.lefItem, viewbinding.centerItem, viewbinding.rightItem))

        listItemView.forEachIndexed { index, itemBinding ->
            val item: SkuInfo? = skuList.getOrNull(index)
            // Checks the whole list, so every card gets the same hasWeekly value.
            val hasWeekly = skuList.any {
                val productType = it.getSkuProductType()
                productType == SkuProductType.WEEKLY || productType == SkuProductType.WEEKLY_TRIAL
            }
            bindingData(itemBinding, item, index, hasWeekly)
        }

        // Points back at the center card after a rebind, matching the card bindingData just
        // animated in as selected.
        selectedIndex = 1
    }

    private fun bindingData(itemBinding: ItemDsAtLaunchV53Binding, skuInfo: SkuInfo?, position: Int, hasWeekly: Boolean) {
        // All the binding, including the click listener, sits inside this null check. A null sku
        // leaves its card as it was.
        skuInfo?.run {
            itemBinding.price = formattedPrice
            itemBinding.isTrial = isTrial
            itemBinding.tvBestOffer.isVisible = skuInfo.isPromoted

            // The trial text is set only for a trial with a non-empty period. Otherwise tvTrial
            // keeps whatever text it had.
            if (skuInfo.isTrial && skuInfo.trialPeriod.isNotEmpty()) {
                val format = getString(R.string.ds_at_launch_descr_trial)
                itemBinding.tvTrial.text = String.format(
                    format, DurationFormatter.formatDuration(
                        rawPeriod = skuInfo.trialPeriod, resources = resources, "-", false
                    )
                )
            }

            val productType = skuInfo.getSkuProductType()
            // The list decides which type gets the monthly icon. If it has a weekly or
            // weekly-trial sku, MONTHLY gets it; if not, YEARLY_TRIAL does. LIFE_TIME always gets
            // the lifetime icon, and every other type, or a null type, gets the weekly one.
            val iconResId = if (hasWeekly) {
                when (productType) {
                    SkuProductType.LIFE_TIME -> R.drawable.ic_ds_at_launch_v53_lifetime
                    SkuProductType.MONTHLY -> R.drawable.ic_ds_at_launch_v53_monthly
                    else -> R.drawable.ic_ds_at_launch_v53_weekly
                }
            } else {
                when (productType) {
                    SkuProductType.LIFE_TIME -> R.drawable.ic_ds_at_launch_v53_lifetime
                    SkuProductType.YEARLY_TRIAL -> R.drawable.ic_ds_at_launch_v53_monthly
                    else -> R.drawable.ic_ds_at_launch_v53_weekly
                }
            }

            // The display-name string is lowercased and its first letter capitalized, so
            // "LIFETIME" shows as "Lifetime". A null type or display name gives an empty label.
            itemBinding.tvName.text = productType?.displayName
                ?.let { getString(it) }
                ?.lowercase()
                ?.replaceFirstChar { it.uppercase() }
                ?: ""
            itemBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                /*left = */null,
                /*top = */null,
                /*right = */ContextCompat.getDrawable(this@DsAtLaunchV53Activity, iconResId),
                /*bottom = */null
            )

            itemBinding.root.setDebouncedClickListener {
                // Fades out the card that is currently selected before fading in the tapped one.
                // The index is then updated, and only after that does the purchase start.
                listItemView.forEachIndexed { index, item ->
                    if (index == selectedIndex) {
                        startAn(item, false)
                    }
                }
                startAn(itemBinding, true)
                selectedIndex = position
                onSkuInfoItemClick(skuInfo)
            }

            /**
             * For first time setup
             */
            if (position == 1) {
                startAn(itemBinding, true)
                return
            }
            startAn(itemBinding, false)
        }
    }

    private fun onSkuInfoItemClick(item: SkuInfo) {

        // Refreshes the billing tracking info before any purchase flow starts, so the purchase
        // carries this screen's context.
        setupEventTrackingBilling()

        val manager = billingClientManager
        // The lifetime check below reads its list of store items from the second part of the
        // remote store config.
        val allVIPGroupItem = IAPItem.fromJsonList(RemoteConfigKeys.instance.itemStoreConfig.second.toString())

        // Only auto-renewing purchases count here. With none, the item goes through the
        // normal purchase flow. Otherwise the subscription intent for its sku id is opened
        // instead.
        val listPurchaseAvailable = item.sku.purchases?.filter { it.isAutoRenewing }

        // No matching purchases for this item => user is in the first buy flow
        if (listPurchaseAvailable.isNullOrEmpty()) {
            // Uses the purchases the manager currently holds; no value yet counts as no purchases.
            val purchases = manager.purchasesLiveData.value.orEmpty()

            // If the user already bought a lifetime item -> do nothing
            val isBoughtLifetime = purchases.any { purchase ->
                allVIPGroupItem.any { IAPItem ->
                    IAPItem.isLifetime() && purchase.skus.contains(IAPItem.item)
                }
            }
            if (isBoughtLifetime) return

            // The last sku of the first auto-renewing purchase is passed as the previous
            // product. It is null when no such purchase exists.
            val preSubProductId = purchases.firstOrNull { it.isAutoRenewing }?.skus?.lastOrNull()
            manager.launchPurchaseFlow(
                this,
                item.sku,
                preSubProductId
            )
            return
        }

        // Purchase exists => user is in the update flow
        startActivity(manager.createSubscriptionIntent(item.sku.skuDetails.productId))
    }

    /**
     * Fades the card's imageView alpha from 0 to 1 when selecting, or from 1 to 0 when
     * deselecting. The border foreground is set or cleared only in onAnimationEnd, so it appears
     * after the fade-in and disappears after the fade-out. Each call starts a new animator and
     * does not cancel earlier ones.
     */
    private fun startAn(itemBinding: ItemDsAtLaunchV53Binding, isSelected: Boolean) {
        ValueAnimator.ofFloat(
            /*start =*/ if (isSelected) 0f else 1f,
            /*end =*/ if (isSelected) 1f else 0f
        ).apply {
                this.addUpdateListener { animator ->
                    val value = animator.animatedValue as Float

                    // Start apply animation
                    itemBinding.imageView.alpha = value
                }

                this.duration = DURATION_ANIMATION
                this.interpolator = AccelerateDecelerateInterpolator()
                this.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        itemBinding.root.foreground = if (isSelected) {
                            ContextCompat.getDrawable(
                                this@DsAtLaunchV53Activity,
                                R.drawable.ds_v53_item_ds_at_launch_border
                            )
                        } else {
                            null
                        }
                    }
                })
                this.start()
            }
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Any non-empty purchase list closes the screen; an empty list is ignored.
        if (purchaseList.isNotEmpty()) {
            finishDS()
        }
    }

    override fun handleOnSkuListUpdate(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        if (isSetFirstTime || showingSkuDetail.isEmpty()) return
        isSetFirstTime = true

        // Takes the first in-app or promoted sku as selectedItem. If there is none, selectedItem
        // keeps its earlier value.
        showingSkuDetail.find { it.sku.skuDetails.productType == SkuType.INAPP || it.isPromoted }.let {
            if (it != null) selectedItem = it
        }

        showingSkuDetail.minus(showingSkuDetail.find { it.isPromoted })
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // Accepts the extra only when it is a HashMap<String, String>. A missing extra or one of
        // another type gives an empty map.
        extraInfo = intent?.extras
            ?.get("KEY_EXTRA_INFO")
            ?.let { it as? HashMap<String, String> }
            ?.toMap()
            .orEmpty()

        // Becomes null when the extra is missing or is not a ScreenType.
        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
    }

    /**
     * Finishes first and then posts CloseFromDirectStore with the screen this store was opened
     * from. The back icon, the back press and purchase updates all close through here.
     */
    fun finishDS() {
        finish()
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    /**
     * Does not call super, so a back press also goes through finishDS and posts the close event.
     */
    override fun onBackPressed() {
        finishDS()
    }

    fun setupEventTrackingBilling() {
        // Passes the origin screen as its enum name, or an empty string when it is unknown. The DS
        // condition becomes an empty string when it is null.
        val screenType = screenFrom?.name.orEmpty()
        val currentScreenName = DsAtLaunchV53Activity::class.java.simpleName
        val isAutoShow = isAutoShow
        val dsCondition = dsCondition.orEmpty()
        val logPurchaseType = ""

        billingClientManager.updateTrackingInfo(
            screenType, currentScreenName, isAutoShow, dsCondition, logPurchaseType, extraInfo
        )
    }
}
