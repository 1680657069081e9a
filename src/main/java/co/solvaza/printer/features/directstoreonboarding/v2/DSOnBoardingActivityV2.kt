/*
 * Runs an onboarding store screen that shows SKUs in one of two layouts: a trial layout with a
 * list and two trial cards, or a none-trial layout with three cards where the middle slot is
 * highlighted. The adapter's callbacks pick the layout and bind the cards. Card taps, the Next
 * button and list clicks lead to onSkuInfoItemClick, which sends tracking info to the billing
 * manager and then either starts a purchase flow (possibly as an upgrade of an auto-renewing
 * purchase) or opens subscription management. screenFrom comes from the intent or from saved
 * state, and closing, back, or any non-empty purchase update finishes the screen and posts
 * CloseFromDirectStore with it.
 */
package co.solvaza.printer.features.directstoreonboarding.v2

import unnamed.setupView
import unnamed.getSkuProductType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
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
import co.solvaza.printer.databinding.ActivityDsOnBoardingV2Binding
import co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding
import co.solvaza.printer.extension.SkuProductType
import co.solvaza.printer.utils.Utils
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AppFlags
import unnamed.CloseFromDirectStore
import unnamed.enableEdgeToEdge
import unnamed.RemoteConfigKeys
import unnamed.applyState
import unnamed.setDebouncedClickListener

 class DSOnBoardingActivityV2 : CommonDirectStoreActivity<ActivityDsOnBoardingV2Binding> (ActivityDsOnBoardingV2Binding::class.java){

    private val billingClientManager: BillingClientManager by inject()
    private var dsCondition: String? = null
    private var selectedItem : SkuInfo? = null
    private var screenFrom: ScreenType? = null
    private var extraInfo: Map<String, String> = emptyMap()
    private var isAutoShow = false
    private var isSetFirstTime = false
    /**
     * Milliseconds setupView waits before the close icon becomes visible.
     */
    val TIME_DELAY_SHOW_CLOSE = 3000L
    /**
     * Bundle key under which screenFrom is saved and restored across recreation.
     */
    val SCREEN_TYPE_FROM_RESTORE = "SCREEN_TYPE_FROM_RESTORE"

    /**
     * Created lazily on first use, so all three callbacks can reach viewbinding safely once the
     * layout exists.
     */
    private val dsOnBoardingAdapterV2 by lazy {
        DSOnBoardingAdapterV2(
            onLoadedSkuInfors = { skuItems ->
                bindItemNoneTrial(skuItems)
                skuItems.filter { it.isTrial.not() }.map {
                    if (it.isPromoted) {
                        // The card callback receives its own position so unselect can clear the
                        // opposite card.
                        viewbinding.itemSecondTrial.bindingData(it, false, 1) {
                            unselect(it)
                        }
                        viewbinding.itemSecondTrial.applyState(true)
                    } else {
                        viewbinding.itemFirstTrial.bindingData(it, false, 0) {
                            unselect(it)
                        }
                    }
                }
            },
            onSkuClicked = {
                onSkuInfoItemClick(it)
            },
            onCheckExistTrial = {
                viewbinding.apply {
                    // When a trial exists, the list and trial container show and the Next button
                    // and none-trial container hide; otherwise the reverse.
                    layoutBtnNext.isVisible = !it
                    rvProductStartTrial.isVisible = it
                    containerNoneTrial.isVisible = !it
                    containerTrial.isVisible = it
                }
            }
        )
    }

    /**
     * In first-time mode a promoted SKU takes the highlighted middle card, the first non-promoted
     * takes the first card, and later ones overwrite the third. Otherwise cards follow list order:
     * index 0 first, 1 middle (touched), 2 and up third, so with four SKUs the fourth replaces the
     * third.
     */
    private fun bindItemNoneTrial(listSkus: List<SkuInfo>, isFistTime: Boolean = false) {
        viewbinding.apply {
            if (isFistTime) {
                listSkus.filter { it.isPromoted }.forEach {
                    itemSecondNoneTrial.bindingData(it, true, 1)
                }
                listSkus.filter { it.isPromoted.not() }.forEachIndexed { index, item ->
                    if (index == 0) {
                        itemFirstNoneTrial.bindingData(item, false,index)
                    } else {
                        itemThirdNoneTrial.bindingData(item, false, 2)
                    }
                }
            } else {
                listSkus.forEachIndexed { index, item ->
                    when (index) {
                        0 -> {
                            itemFirstNoneTrial.bindingData(item, false,index)
                        }

                        1 -> {
                            itemSecondNoneTrial.bindingData(item, true,index)
                        }

                        else -> {
                            itemThirdNoneTrial.bindingData(item, false, index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one card with name, price, description, promo tag and background, then installs a
     * click handler that depends on whether a trial exists; the card's visual state follows
     * isTouched.
     */
    private fun ItemDsOnboardingV2NoneTrialBinding.bindingData(
        skuInfo: SkuInfo,
        isTouched: Boolean,
        position : Int,
        onItemSelected: ((Int) -> Unit)? = null
    ){
        val skuProductType = skuInfo.getSkuProductType()
        // An unknown product type leaves the name empty.
        val n = skuProductType?.let { getString(it.displayName) } ?: ""
        setName(n)
        setPrice(skuInfo.formattedPrice)
        // Lifetime and monthly SKUs get a full text when a trial exists and a short one otherwise;
        // monthly texts are formatted with the lowercased type name, and any other type gets an
        // empty description.
        val descr = when (skuInfo.getSkuProductType()) {
            SkuProductType.LIFE_TIME -> {
                if (dsOnBoardingAdapterV2.isExistTrial) {
                    getString(R.string.ds_ob_v2_descr_lifetime)
                } else {
                    getString(R.string.ds_ob_v2_descr_lifetime_shortcut)
                }
            }

            SkuProductType.MONTHLY,
            SkuProductType.MONTHLY_TRIAL -> {
                if (dsOnBoardingAdapterV2.isExistTrial) {
                    getString(R.string.ds_ob_v2_descr_another_sub_full)
                } else {
                    getString(R.string.ds_ob_v2_descr_another_sub_shortcut)
                }.format(
                    getString(skuInfo.getSkuProductType()?.displayName ?: SkuProductType.LIFE_TIME.displayName).lowercase()
                )
            }

            else -> {
                ""
            }
        }

        setDescr(descr)
        tagPromote.isVisible = skuInfo.isPromoted
        root.background = ContextCompat.getDrawable(
            root.context,
            if (isTouched) R.drawable.bg_item_ds_ob_v2_touched else R.drawable.bg_item_ds_ob_v2
        )

        // In trial mode a tap clears the other card, marks this one selected and goes straight to
        // the purchase path.
        if (dsOnBoardingAdapterV2.isExistTrial){
            this.root.setDebouncedClickListener {
                onItemSelected?.invoke(position)
                applyState(true)
                onSkuInfoItemClick(skuInfo)
            }
        } else {
            // move the tapped item into the middle slot and rebind the list
            this.root.setDebouncedClickListener {
                // Swaps the tapped SKU into index 1 and rebinds. Example: [A, B, C] with C tapped
                // at position 2 becomes [A, C, B], so C is now the highlighted middle card;
                // tapping the middle card swaps it with itself and changes nothing.
                dsOnBoardingAdapterV2.listSkuNoneTrial[position] = dsOnBoardingAdapterV2.listSkuNoneTrial[1]
                dsOnBoardingAdapterV2.listSkuNoneTrial[1] = skuInfo

                bindItemNoneTrial(dsOnBoardingAdapterV2.listSkuNoneTrial)
            }
        }

        // The touched flag decides the state passed to applyState, so only the middle card in
        // none-trial mode starts highlighted.
        if (isTouched) {
            applyState(true)
        } else {
            applyState(false)
        }
    }

 override fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*> = dsOnBoardingAdapterV2
 override fun getBillingManager(): BillingClientManager = billingClientManager
 override fun getDSType(): String = StoreConfigItem.defaultDSType()
 override fun getListView(): RecyclerView? = findViewById(R.id.rvProductStartTrial)
 override fun getIsTestingDirectStore(): Boolean = AppFlags.isDirectStoreTesting
 /**
  * Runs only once, on the first non-empty update, and sets selectedItem to the first one-time
  * product ("inapp") or promoted SKU; later updates are ignored.
  */
 override fun handleOnSkuListUpdate(
     fullSkuDetail: List<SkuInfo>,
     showingSkuDetail: List<SkuInfo>
 ) {
     if (!isSetFirstTime && showingSkuDetail.isNotEmpty()) {
         isSetFirstTime = true
         val temp = showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == "inapp" || it.isPromoted }
         temp?.let { selectedItem = it }
         val isHaveDiscount = showingSkuDetail.firstOrNull { it.isPromoted }

         isHaveDiscount?.let {
             val neededSkuItem = showingSkuDetail.toMutableList().apply {
                 remove(it)
             }
         }
     }
 }

 /**
  * Sets the Next-button guideline to the display height plus the status bar height, e.g. 2400 + 63
  * = 2463 px. It is recomputed on every resume.
  */
 private fun calculateGuideline() {
     val displayMetrics = DisplayMetrics()
     this@DSOnBoardingActivityV2.windowManager.defaultDisplay.getMetrics(displayMetrics)
     val height = displayMetrics.heightPixels
     var statusBarHeight = 0

     // Looks up the platform status-bar dimension by name; if it is not found, the id is 0 and the
     // status-bar height stays 0.
     val resourceId: Int = this@DSOnBoardingActivityV2.resources.getIdentifier(
         "status_bar_height",
         "dimen",
         "android"
     )
     if (resourceId > 0) {
         statusBarHeight = this@DSOnBoardingActivityV2.resources.getDimensionPixelSize(resourceId)
     }
     val params = viewbinding.guideNextBtn.layoutParams as ConstraintLayout.LayoutParams
     params.guideBegin = (height * 1) + statusBarHeight
     viewbinding.guideNextBtn.layoutParams = params
 }


 /**
  * Missing extras leave the defaults: false, null, or an empty map when KEY_EXTRA_INFO is absent
  * or not a HashMap.
  */
 private fun loadIntentParams() {
     isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
     dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
     extraInfo = (intent.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toMap() ?: emptyMap()
     // FROM_SCREEN is the key that start() fills with fromScreen.
     screenFrom = intent.getSerializableExtra(FROM_SCREEN) as? ScreenType
 }

 /**
  * Null values for screen, condition or extra info fall back to empty strings or the empty map;
  * this runs before every purchase attempt so tracking matches the current screen.
  */
 fun setupEventTrackingBilling() {
            getBillingManager().updateTrackingInfo(
                pageName = screenFrom?.name ?: "",
                dsName = DSOnBoardingActivityV2::class.java.simpleName,
                isModal = isAutoShow,
                dsCondition = dsCondition ?: "",
                connectionStatus = "",
                trackingExtraInfo = extraInfo
            )
     }

         override fun setupView(savedInstanceState: Bundle?) {
             enableEdgeToEdge()
             viewbinding.apply {

                 // The delay runs in lifecycleScope, so it is cancelled if the activity is
                 // destroyed first.
                 lifecycleScope.launch {
                     // show the close button only after a delay
                     delay(TIME_DELAY_SHOW_CLOSE)
                     icClose.isVisible = true
                 }

                 icClose.setDebouncedClickListener {
                     finishDS()
                 }
                 // Next buys whatever sits in the middle slot (index 1) of the none-trial list;
                 // with fewer than two SKUs it does nothing.
                 btnNext.setOnRippleCompleteListener {
                     dsOnBoardingAdapterV2.listSkuNoneTrial.getOrNull(1)?.let { item ->
                         onSkuInfoItemClick(item)
                     }
                 }
                 contentSubscriptionView.apply {
                     setupView()
                 }
             }
         }

         override fun onResume() {
             super.onResume()
             calculateGuideline()
             // Registered on each resume; a list click here only records selectedItem and does not
             // buy.
             dsOnBoardingAdapterV2.setOnItemClick { _, item ->
                 selectedItem = item
             }
         }

         /**
          * The given animations are ignored; every call uses slide_from_right and fade_out.
          */
         override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
             super.overridePendingTransition(
                 R.anim.slide_from_right,
                 R.anim.fade_out
             )
         }

         private fun onSkuInfoItemClick(item: SkuInfo) {
             setupEventTrackingBilling()

             val iap = IAPItem.fromJsonList(RemoteConfigKeys.itemStoreConfig.second.toString())
             // Only auto-renewing purchases of this SKU count as an existing subscription.
             val skuDetails = item.sku.purchases?.filter {
                 it.isAutoRenewing
             }

             // When no entries pass the filter, or there are none, this goes through the purchase
             // flow. Otherwise it opens subscription management for the item's product.
             if (skuDetails.isNullOrEmpty()) {
                 // An unset LiveData value is treated as no purchases.
                 val curPurchases = getBillingManager().purchasesLiveData.value ?: emptyList()

                 // an existing lifetime purchase blocks any new purchase
                 val alreadyHavePurchaseLifeTime = curPurchases.any { purchase ->
                     var isAlreadyHave = false
                     // A purchase counts as lifetime if any of its SKUs matches an item marked
                     // lifetime in the remote-config store list.
                     iap.forEach { iapItem ->
                         if (iapItem.isLifetime() && purchase.skus.contains(iapItem.item)) {
                             isAlreadyHave = true
                         }
                     }
                     isAlreadyHave
                 }

                 // When a lifetime purchase exists, the click does nothing.
                 if (!alreadyHavePurchaseLifeTime) {
                     val hasSubu = curPurchases.any { it.isAutoRenewing }

                     if (hasSubu) {
                         // The old id for the upgrade is the last SKU of the first auto-renewing
                         // purchase, e.g. skus [x, y] gives y.
                         val upgradeOldSubuId = curPurchases.firstOrNull { it.isAutoRenewing }?.skus?.lastOrNull()
                         getBillingManager().launchPurchaseFlow(
                             this,
                             item.sku,
                             upgradeOldSubuId
                         )
                     } else {
                         getBillingManager().launchPurchaseFlow(this, item.sku, null)
                     }
                 }
             } else {
                 // The product id itself is what is passed to createSubscriptionIntent.
                 val offerToken = item.sku.skuDetails.productId
                 startActivity(billingClientManager.createSubscriptionIntent(offerToken))
             }
         }

    /**
     * Tapping card 0 clears card 1 and tapping any other index clears card 0, so only one trial
     * card stays selected.
     */
    private fun unselect(index : Int){
        if(index == 0){
            viewbinding.itemSecondTrial.applyState(false)
        }else{
            viewbinding.itemFirstTrial.applyState(false)
        }
    }

    override fun onBackPressed() {
        finishDS()
    }

    /**
     * Any non-empty purchase update closes the store, as on the other onboarding screens.
     */
    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) finishDS()
    }

    /**
     * Finishes first, then posts the close event carrying screenFrom so listeners can tell where
     * the store was opened from.
     */
    fun finishDS() {
        finish()
        RxBus.post(
            CloseFromDirectStore(screenFrom)
        )
    }

         override fun onCreate(savedInstanceState: Bundle?) {
             super.onCreate(savedInstanceState)
             loadIntentParams()
             // A restored value replaces the intent value; a bundle without the key sets
             // screenFrom to null.
             if (savedInstanceState != null) {
                 screenFrom = savedInstanceState.getSerializable(SCREEN_TYPE_FROM_RESTORE) as? ScreenType
             }
         }

         override fun onSaveInstanceState(outState: Bundle) {
             // Written before super so the value is part of the saved state.
             outState.putSerializable(SCREEN_TYPE_FROM_RESTORE, screenFrom)
             super.onSaveInstanceState(outState)
         }

         companion object {
             const val VERSION = 2

             private const val FROM_SCREEN = "FROM_SCREEN"

             /**
              * Does nothing when context is null.
              */
             fun start(
                 context: Context?,
                 isAutoShow: Boolean,
                 isTesting: Boolean,
                 dsCondition: String,
                 extraInfo: HashMap<String, String> = hashMapOf<String, String>(),
                 isStartNewTask: Boolean? = false,
                 fromScreen: ScreenType? = null
             ) {
                 context?.let {
                     // Tracking extras are added to the caller's map in place, so the passed
                     // HashMap is changed.
                     extraInfo.putAll(Utils.extraInforTrackingWhenPurchase(context))

                     val intent = CommonDirectStoreActivity.createIntent(
                         context = context,
                         destClass = DSOnBoardingActivityV2::class.java,
                         isLaunch = isAutoShow,
                         isAutoShow = isTesting,
                         dsCondition = dsCondition,
                         extraInfo = extraInfo
                     )

                     // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context that is not
                     // an activity.
                     if (isStartNewTask == true) {
                         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                     }
                     // Read back as screenFrom in loadIntentParams.
                     intent.putExtra(FROM_SCREEN, fromScreen)
                     context.startActivity(intent)
                 }
             }
         }
     }
