/*
 * Shows an onboarding purchase screen with three plan cards side by side, where the chosen card
 * grows and gains a highlight. The adapter hands its SKU list to bindData, which fills the left,
 * center and right cards and selects the center one. The view model's selectedIndex LiveData then
 * drives startAnim for each card whose selected state must change. The Next button buys the SKU at
 * the selected index through onSkuInfoItemClick, which opens subscription management, does
 * nothing, or starts the billing flow. Launch extras are read in onCreate, and the origin screen
 * survives recreation and is reported in tracking and on close.
 */
package co.solvaza.printer.features.directstoreonboarding.v3

import unnamed.setupView
import unnamed.getSkuProductType
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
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
import co.solvaza.printer.databinding.ActivityDsOnBoardingV3Binding
import co.solvaza.printer.databinding.ItemDsOnboardingV3Binding
import co.solvaza.printer.databinding.ItemDsOnboardingV3SelectedBinding
import co.solvaza.printer.extension.SkuProductType
import co.solvaza.printer.utils.Utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

import org.koin.android.ext.android.getKoin

import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.MapUtils
import unnamed.RemoteConfigKeys
import unnamed.setDebouncedClickListener

class DSOnBoardingActivityV3 :
    CommonDirectStoreActivity<ActivityDsOnBoardingV3Binding>(ActivityDsOnBoardingV3Binding::class.java) {
    /**
     * Delay in milliseconds before the close icon is made visible in setupView.
     */
    val TIME_DELAY_SHOW_CLOSE = 3000L
    /**
     * Length in milliseconds of each of the three animators that startAnim runs together.
     */
    val DURATION_ANIMATION = 200L
    private var isAutoShow = false
    /**
     * Makes handleOnSkuListUpdate act only on the first non-empty list it receives.
     */
    private var isSetFirstTime = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()
    private var selectedItem: SkuInfo? = null
    /**
     * Bundle key under which onSaveInstanceState stores screenFrom and onCreate reads it back.
     */
    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"
    private var screenFrom: ScreenType? = null

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<DSOnBoardingV3ViewModel>()
    }
    private val billingClientManager: BillingClientManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }
    /**
     * Rebuilt by each bindData call; its indexes 0, 1 and 2 must match the selectedIndex values
     * used by the click listeners and the observer.
     */
    private val listItemView = mutableListOf<ItemDsOnboardingV3Binding>()

    private val dsOnBoardingAdapterV3 by lazy {
        DSOnBoardingAdapterV3 {
            bindData(it)
        }
    }

    /**
     * Only the first three SKUs are shown, one per card. If fewer arrive, getOrNull passes null
     * and that card keeps its earlier text and gets no click listener.
     */
    private fun bindData(it: List<SkuInfo>) {
        listItemView.clear()
        listItemView.addAll(listOf(viewbinding.leftItem, viewbinding.centerItem, viewbinding.rightItem))
        listItemView.forEachIndexed { index, itemDsOnboardingV3Binding ->
            bindingData(
                itemDsOnboardingV3Binding,
                it.getOrNull(index),
                index
            )
        }
        // Setting 1 makes the observer in setupView animate the center card to the selected size
        // whenever it is not already at weight 1.2.
        viewModel.selectedIndex.value = 1
    }

    override fun handleOnSkuListUpdate(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        // On the first non-empty list, the first SKU that is an in-app product or promoted becomes
        // selectedItem. If none matches, selectedItem keeps its current value.
        if (!isSetFirstTime && showingSkuDetail.isNotEmpty()) {
            isSetFirstTime = true
            showingSkuDetail.firstOrNull {
                it.sku.skuDetails.productType == BillingClient.SkuType.INAPP || it.isPromoted
            }?.let {
                selectedItem = it
            }
            showingSkuDetail.indexOf(showingSkuDetail.firstOrNull { it.isPromoted })
        }
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Any reported purchase closes the screen through finishDS, which also posts the close
        // event.
        if (purchaseList.isNotEmpty()) {
            finishDS()
        }
    }

    private fun bindingData(
        binding: ItemDsOnboardingV3Binding,
        data: SkuInfo?,
        position: Int,
    ) {
        // The name is the product type's display string in upper case, or empty when
        // getSkuProductType gives null. A lifetime product gets the fixed lifetime text. Other
        // products format their unit-price string into the subscription text, and the lifetime
        // unit price is used when no type is found.
        data?.let { skuInfo ->
            binding.name = skuInfo.getSkuProductType()?.let {
                getString(it.displayName).uppercase(Locale.ROOT)
            } ?: ""

            /**
             * price
             */
            binding.price = skuInfo.formattedPrice

            /**
             * descr
             */
            binding.descr = if (skuInfo.getSkuProductType() == SkuProductType.LIFE_TIME) {
                getString(R.string.ds_ob_v3_descr_lifetime)
            } else {
                String.format(
                    getString(R.string.ds_ob_v3_descr_another_sub),
                    getString(skuInfo.getSkuProductType()?.unitPrice
                        ?: SkuProductType.LIFE_TIME.unitPrice).lowercase(
                        Locale.ROOT
                    )
                )
            }

            binding.tvBestOffer.isVisible = skuInfo.isPromoted

            // Taps are ignored while the view model reports a running animation, so a new
            // selection cannot start while cards are still resizing.
            binding.root.setDebouncedClickListener {
                if (!viewModel.isRunningAnim()) {
                    viewModel.selectedIndex.value = position
                }
            }
        }
    }

    /**
     * Fills the selected-card layout the same way as the overload above, but sets no click
     * listener.
     */
    private fun bindingData(binding: ItemDsOnboardingV3SelectedBinding, data: SkuInfo) {
        binding.name = data.getSkuProductType()?.let {
            getString(it.displayName).uppercase(Locale.ROOT)
        } ?: ""

        /**
         * price
         */
        binding.price = data.formattedPrice
        /**
         * descr
         */
        binding.descr = if (data.getSkuProductType() == SkuProductType.LIFE_TIME) {
            getString(R.string.ds_ob_v3_descr_lifetime)
        } else {
            String.format(
                getString(R.string.ds_ob_v3_descr_another_sub),
                getString(data.getSkuProductType()?.unitPrice
                    ?: SkuProductType.LIFE_TIME.unitPrice).lowercase(
                    Locale.ROOT
                )
            )
        }

        binding.tvBestOffer.isVisible = data.isPromoted
    }

    /**
     * Reads the status bar height from the platform dimension resource, or uses 0 when it is not
     * found, and adds the full display height. For example, a 24 px bar on a 2000 px display
     * places the guideline at 2024 px from the top.
     */
    private fun calculateGuideline() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height: Int = displayMetrics.heightPixels
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        val layoutParams = viewbinding.guideNextBtn.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guideBegin = statusBarHeight + 1 * height
        viewbinding.guideNextBtn.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        calculateGuideline()
        // Called on every resume, so each resume replaces the adapter's click handler. A tapped
        // row updates tracking under the adapter's class name and becomes selectedItem.
        getDirectStoreAdapter().setOnItemClick { _, data ->
            billingClientManager.updateTrackingInfo(this.screenFrom?.name ?: "",
                getDirectStoreAdapter().javaClass.simpleName,
                isAutoShow,
                dsCondition ?: "",
                "",
                extraInfo)
            selectedItem = data
        }
    }

    override fun onDestroy() {
        viewModel.endAnim()
        super.onDestroy()
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // The arguments are ignored, so every transition uses slide_from_right and fade_out.
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out);
    }

    override fun getDSType() = StoreConfigItem.defaultDSType()

    override fun setupView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        with(viewbinding) {
            // Runs in lifecycleScope, so the close icon never appears if the activity is destroyed
            // within the delay.
            lifecycleScope.launch {
                delay(TIME_DELAY_SHOW_CLOSE)
                icClose.isVisible = true
            }
            icClose.setDebouncedClickListener {
                finishDS()
            }
            btnNext.setDebouncedClickListener {
                // Nothing happens when no index is set or the adapter has no item at that index.
                viewModel.selectedIndex.value?.let {
                    dsOnBoardingAdapterV3.listItem.getOrNull(it)?.let(::onSkuInfoItemClick)
                }
            }

            contentSubscriptionView.setupView()

            // For each card, the target state is compared with the current one, read from its
            // layout weight. Only changes are animated: a newly selected card scales from 1 to
            // 1.2, and a previously selected card scales from 1 to 1/1.2.
            viewModel.selectedIndex.observe(this@DSOnBoardingActivityV3) { selectedIndex ->
                listItemView.forEachIndexed { index, itemDsOnboardingV3Binding ->
                    val isSelected = selectedIndex?.let { it == index } == true
                    if (isSelected && !isSelected(itemDsOnboardingV3Binding)) {
                        startAnim(itemDsOnboardingV3Binding, DURATION_ANIMATION, 1f, 1.2f)
                    } else if (isSelected(itemDsOnboardingV3Binding) && !isSelected) {
                        startAnim(itemDsOnboardingV3Binding, DURATION_ANIMATION, 1f, 1 / 1.2f)
                    }
                }
            }
        }
    }

    private fun isSelected(binding: ItemDsOnboardingV3Binding): Boolean {
        // A card counts as selected when its weight is exactly 1.2. Without LinearLayoutCompat
        // params, the default of 1.2 also makes it count as selected.
        return ((binding.root.layoutParams as? LinearLayoutCompat.LayoutParams)?.weight ?: 1.2f) == 1.2f
    }

    override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> = dsOnBoardingAdapterV3

    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun getIsTestingDirectStore(): Boolean {
        return AppFlags.isTesting()
    }

    override fun getListView(): RecyclerView? = findViewById(R.id.rvProduct)

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // Extra info is used only when the extra is a HashMap; anything else gives an empty map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<*, *>)?.let { MapUtils.toStringMap(it) }
            ?: emptyMap()
        screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
    }

    private fun onSkuInfoItemClick(skuInfo: SkuInfo) {
        setupEventTrackingBilling()

        // The second part of the remote store config is parsed as a list of IAP items, whose
        // lifetime entries are checked against owned purchases below.
        val oldLifetime = RemoteConfigKeys.instance.itemStoreConfig.second
        val oldLifetimeSkus = IAPItem.fromJsonList(oldLifetime.toString())

        // If this product already has an auto-renewing purchase, the subscription intent is opened
        // instead of a new purchase flow.
        if (!skuInfo.sku.purchases?.filter { it.isAutoRenewing }.isNullOrEmpty()) {
            startActivity(billingClientManager.createSubscriptionIntent(skuInfo.sku.skuDetails.productId))
        } else {
            // Owned purchases come from the billing manager's LiveData, or an empty list before it
            // has a value.
            val subscriptions = billingClientManager.purchasesLiveData.value ?: emptyList()
            // No new purchase while an old lifetime purchase is owned
            val oldLifetimeSku = subscriptions.find { oldLifetimeSku ->
                oldLifetimeSkus.any {
                    oldLifetimeSku.skus.contains(it.item) && it.isLifetime()
                }
            }

            // If any owned purchase contains a lifetime item from that config, the click is
            // dropped without a purchase flow.
            if (oldLifetimeSku == null) {
                val oldSubscriptionSku = subscriptions.firstOrNull {
                    it.isAutoRenewing
                }
                // The last sku of the first owned auto-renewing purchase is handed over as the old
                // sku, or null when there is none.
                billingClientManager.launchPurchaseFlow(this, skuInfo.sku, oldSubscriptionSku?.skus?.let {
                    if (it.isNotEmpty()) it.last() else null
                })
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read first, then a saved screenFrom replaces it. A saved value that is not
        // a ScreenType sets it to null.
        loadIntentParams()
        savedInstanceState?.run {
            screenFrom = getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
        }
    }

    override fun onBackPressed() {
        // Back is handled like the close icon, so the close event is also posted on back.
        finishDS()
    }

    fun finishDS() {
        finish()
        // Posting screenFrom lets subscribers learn which screen opened this store when it closes.
        RxBus.post(CloseFromDirectStore(screenFrom))
    }

    private fun scaleHeight(binding: ItemDsOnboardingV3Binding, originalPadding: Int, scale: Float) {
        val mainLayout = binding.root
        val tv = binding.tvName

        // Only the top and bottom padding change. The caller passes scale×1.2 when growing and
        // scale÷1.2 when shrinking. For example, a padding of 10 becomes 12 on the first grow
        // frame and 14 at the end (14.4 rounded). A padding of 14 becomes 12, then 10 (9.72
        // rounded).
        tv.setPadding(
            tv.paddingLeft,
            (originalPadding * scale).roundToInt(),
            tv.paddingRight,
            (originalPadding * scale).roundToInt()
        )
    }

    private fun scaleTextAndWidth(
        binding: ItemDsOnboardingV3Binding,
        originalWeight: Float,
        originalFontSize: Float,
        scale: Float,
    ) {
        val mainLayout = binding.root
        val tv = binding.tvName

        // A new params object replaces the old one on each frame, so the weight is always
        // originalWeight×scale. A weight of 1.0 grown by 1.2 ends at exactly 1.2, the value
        // isSelected checks.
        mainLayout.layoutParams =
            LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = originalWeight * scale
            }

        // The font size is rounded to whole pixels. For example, 30 px grown by 1.2 ends at 36 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (originalFontSize * scale).roundToInt().toFloat())
    }

    private fun startAnim(binding: ItemDsOnboardingV3Binding, duration: Long, from: Float, to: Float) {
        val valueAnimator = ValueAnimator.ofFloat(from, to)
        valueAnimator.duration = duration
        valueAnimator.interpolator = LinearInterpolator()

        // The start values are captured once, so each frame scales from the state before the
        // animation, not from the previous frame.
        val originalFontSize = binding.tvName.textSize
        val originalWeight = (binding.root.layoutParams as? LinearLayoutCompat.LayoutParams)?.weight ?: 1.2f
        val originalPadding = binding.tvName.paddingTop

        valueAnimator.addUpdateListener { animation ->
            val scale = (animation.animatedValue as? Float) ?: 1f
            scaleTextAndWidth(binding, originalWeight, originalFontSize, scale)
            scaleHeight(binding, originalPadding, if (from < to) scale * 1.2f else scale / 1.2f)
        }

        val currentColor = ContextCompat.getColor(this, R.color.color_426979)
        val newColor = ContextCompat.getColor(this, R.color.color_00A7FF)
        // A shrinking card fades its footer tint from the highlight color back to the base color.
        // A growing card fades from the base color to the highlight.
        val colorValueAnimator = if (from > to) {
            ValueAnimator.ofObject(ArgbEvaluator(), newColor, currentColor)
        } else {
            ValueAnimator.ofObject(ArgbEvaluator(), currentColor, newColor)
        }
        colorValueAnimator.duration = duration
        colorValueAnimator.addUpdateListener {
            (it.animatedValue as? Int)?.let {
                ImageViewCompat.setImageTintList(binding.bgFooter, ColorStateList.valueOf(it))
            }
        }

        // The blank view and the highlight border fade in for a newly selected card and fade out
        // for a deselected one.
        val alphaValueAnimator = if (from > to) {
            ValueAnimator.ofFloat(1f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 1f)
        }
        alphaValueAnimator.duration = duration
        alphaValueAnimator.addUpdateListener {
            (it.animatedValue as? Float)?.let {
                binding.blank.alpha = it
                binding.borderHighlight.alpha = it
            }
        }

        // The animators are stored in the view model's listAnim. Clicks check isRunningAnim, and
        // onDestroy calls endAnim.
        viewModel.listAnim.add(valueAnimator)
        viewModel.listAnim.add(colorValueAnimator)
        viewModel.listAnim.add(alphaValueAnimator)
        valueAnimator.start()
        colorValueAnimator.start()
        alphaValueAnimator.start()
    }

    fun setupEventTrackingBilling() {
        // Same tracking call as the adapter click in onResume, but it reports this activity's
        // class name instead of the adapter's.
        billingClientManager.updateTrackingInfo(this.screenFrom?.name ?: "",
            DSOnBoardingActivityV3::class.java.simpleName,
            isAutoShow,
            dsCondition ?: "",
            "",
            extraInfo)
    }

    companion object {
        private const val FROM_SCREEN = "FROM_SCREEN"
        const val VERSION = 3
        fun launch(
            context: Context?,
            isAutoShow: Boolean,
            enableClick: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String> = hashMapOf(),
            addNewTask: Boolean? = false,
            fromScreenType: ScreenType? = null,
        ) {
            // A null context does nothing. The tracking entries are added into the caller's map,
            // so a map passed in is changed. The default creates a new map for each call.
            if (context != null) {
                extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))
                val intent = CommonDirectStoreActivity.createIntent(context,
                    DSOnBoardingActivityV3::class.java,
                    isAutoShow,
                    enableClick,
                    dsCondition,
                    extraInfo)
                // Only true adds the new-task flag; null and false do not.
                if (addNewTask == true) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(FROM_SCREEN, fromScreenType)
                context.startActivity(intent)
            }
        }
    }
}
