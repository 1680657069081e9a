/*
 * Base screen for a direct store. It reads launch parameters from the Intent, posts launch,
 * impression, close and tracking events on the event bus, can show a loading dialog until SKU
 * details arrive, and builds an inner DirectStoreManager that forwards purchase and SKU updates to
 * abstract hooks. onCreate loads the Intent parameters first, so the loading dialog, the
 * impression event and the manager all see them. Subclasses supply the billing manager, adapter
 * and list view, and call buy and the URL helpers from their own UI. On destroy, the close and
 * tracking events are posted before the superclass teardown.
 */
package co.solvaza.library.views.directStore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.checkReloadData
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.DirectStoreManager
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.customs.LoadingDSDialog
import com.android.billingclient.api.Purchase
import java.util.HashMap
import unnamed.AtLaunchEvent
import unnamed.AugmentedSkuDetails
import unnamed.DsCloseEvent
import co.solvaza.library.objects.DsImpEvent
import unnamed.EventBus
import unnamed.IdGenerator
import unnamed.dismissDialog
import unnamed.onExternalUrlOpened
import unnamed.openUrlChooser
import unnamed.printLog
import unnamed.showErrorDialog
import unnamed.toStringMap

abstract class CommonDirectStoreActivity<T : ViewBinding>(clazz: Class<T>) :
    CommonBaseActivity<T>(clazz) {

    companion object {
        const val KEY_AT_LAUNCH = "KEY_AT_LAUNCH"
        const val KEY_DS_CONDITION = "KEY_DS_CONDITION"
        const val KEY_IS_AUTO_SHOW = "KEY_IS_AUTO_SHOW"
        const val KEY_EXTRA_INFO = "KEY_EXTRA_INFO"

        /**
         * Builds the Intent that loadIntentParams reads back, so the keys on both sides must
         * match. extraInfo is stored through the Serializable putExtra overload, which is why it
         * is read back as a HashMap.
         */
        fun createIntent(
            context: Context,
            destClass: Class<*>,
            isLaunch: Boolean,
            isAutoShow: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>
        ): Intent = Intent(context, destClass).apply {
            putExtra(KEY_AT_LAUNCH, isLaunch)
            putExtra(KEY_IS_AUTO_SHOW, isAutoShow)
            putExtra(KEY_DS_CONDITION, dsCondition)
            putExtra(KEY_EXTRA_INFO, extraInfo)
        }
    }

    /**
     * Defaults to the runtime subclass's simple name. The manager receives this and also a tag
     * that is always the simple name.
     */
    open val directStoreName: String
        get() = this::class.java.simpleName

    abstract fun getBillingManager(): BillingClientManager

    abstract fun getIsTestingDirectStore(): Boolean

    abstract fun getListView(): RecyclerView?

    abstract fun getDirectStoreAdapter(): BaseDirectStoreAdapter<*>?

    open fun getDSType(): String {
        return StoreConfigItem.defaultDSType()
    }

    /**
     * Stays null when getDirectStoreAdapter returns null. In that case no manager is started and
     * no tracking event is posted on destroy.
     */
    private var directStoreManager: DirectStoreManager? = null

    private var isAtLaunch: Boolean? = null
    private var isAutoShow: Boolean = false
    /**
     * Null when the extra is missing. Then neither the impression event nor the close event is
     * posted, and the manager receives an empty string.
     */
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()

    open fun useLoading(): Boolean {
        return false
    }

    val baseSharePreference by lazy {
        BaseSharePreference(this)
    }

    private fun loadIntentParams() {
        // Missing boolean extras read as false.
        isAtLaunch = intent.getBooleanExtra(KEY_AT_LAUNCH, false)
        isAutoShow = intent.getBooleanExtra(KEY_IS_AUTO_SHOW, false)
        dsCondition = intent.getStringExtra(KEY_DS_CONDITION)
        // The safe cast gives an empty map when the extra is absent or is not a HashMap.
        extraInfo = (intent?.extras?.get(KEY_EXTRA_INFO) as? HashMap<*, *>)
            ?.toStringMap() ?: emptyMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadIntentParams()

        // Posted only for launch-time opens. It carries the stored flag for whether remote config
        // has loaded.
        if (isAtLaunch == true) {
            EventBus.post(AtLaunchEvent(baseSharePreference.getIsRemoteConfigLoaded()))
        }

        // Errors while showing the loading dialog are only printed, so the impression event and
        // the manager still start.
        try {
            showLoadingDS()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        logDsImpEvent()

        // The list view has nested scrolling turned off before it is handed to the manager.
        getDirectStoreAdapter()?.let { adapter ->
            directStoreManager = ActivityDirectStoreManager(
                adapter,
                getBillingManager(),
                getIsTestingDirectStore(),
                getDSType(),
                getListView()?.apply { isNestedScrollingEnabled = false },
                this::class.java.simpleName,
                directStoreName,
                isAutoShow,
                dsCondition.orEmpty(),
                extraInfo
            ).also {
                // The manager is started right away, within onCreate.
                it.start()
            }
        }

    }

    private fun logDsCloseEvent() {
        dsCondition?.let {
            DsCloseEvent(it, extraInfo).let { event ->
                printLog(event.toString())
                EventBus.post(event)
            }
        }
    }

    private fun logDsImpEvent() {
        dsCondition?.let {
            DsImpEvent(it, extraInfo).let { event ->
                printLog(event.toString())
                EventBus.post(event)
            }
        }
    }

    /**
     * Posts an event only when a manager exists and createTrackingEvent returns one.
     */
    private fun logTrackingDSEvent() {
        directStoreManager?.createTrackingEvent()?.let { event ->
            EventBus.post(event)
        }
    }

    // Shows a loading dialog while no SKU details are available yet
    private fun showLoadingDS() {
        // Loading is shown only when the subclass opts in and the application's SKU details are
        // null or empty at that moment.
        if (useLoading()) {
            val skuDetails = BaseApplication.instance.billingManager.skuDetailsLiveData.value
            if (skuDetails.isNullOrEmpty()) {
                addMaintainFragment(LoadingDSDialog::class.java.simpleName, null) {
                    LoadingDSDialog()
                }
                // Once a non-empty SKU list arrives while the loading dialog is attached,
                // onCloseWhenError(false) dismisses the dialog but keeps the activity open.
                BaseApplication.instance.billingManager.skuDetailsLiveData.observe(this@CommonDirectStoreActivity) {
                    if (it.isNotEmpty()) {
                        supportFragmentManager.findFragmentByTag(LoadingDSDialog.tag)?.let {
                            if (!isDestroyed && !isFinishing)
                                onCloseWhenError(false)
                        }
                    }
                }
                (maintainFragmentList[LoadingDSDialog::class.java.simpleName]?.let { holder ->
                    holder.fragment?.let {
                        // A held fragment that is already being removed is replaced with a fresh
                        // one from the factory, because a removing dialog cannot be shown again.
                        if (it.isRemoving) {
                            holder.fragment = holder.factory.invoke()
                        }
                    } ?: run {
                        // No fragment is held yet, so the factory creates the first one.
                        holder.fragment = holder.factory.invoke()
                    }
                    holder.fragment
                } as? LoadingDSDialog)?.let { dialog ->
                    supportFragmentManager.findFragmentByTag(LoadingDSDialog.tag)?.let {
                        (it as LoadingDSDialog).dismiss()
                    }
                    // A failed dismissal goes to onFailed, which shows an error dialog and then
                    // closes. Any other dismissal closes directly, which finishes the activity
                    // only if SKU details are still empty.
                    dialog.setOnDismissPressed { isFailed ->
                        if (isFailed) {
                            onFailed()
                        } else {
                            onCloseWhenError()
                        }
                    }
                    // Any dialog already attached under the same tag is dismissed just before
                    // this, so only one loading dialog is shown at a time.
                    dialog.show(supportFragmentManager, LoadingDSDialog.tag)
                    BaseApplication.instance.checkReloadData(
                        this
                    )

                }
            }
        }
    }

    override fun onDestroy() {
        // Both events are posted before super.onDestroy, while the manager and the Intent fields
        // are still set.
        logDsCloseEvent()
        logTrackingDSEvent()
        super.onDestroy()
    }

    open fun onFailed() {
        // Guarded so that no error dialog is shown on an activity that is finishing or destroyed.
        if (!isDestroyed && !isFinishing)
            showErrorDialog(this) {
                onCloseWhenError()
            }
    }

    /**
     * Dismisses both the dialog found by tag (allowing state loss) and the held instance, then
     * calls dismissDialog. The activity finishes only when isCLoseActivity is true and SKU details
     * are still null or empty. For example, the SKU observer passes false, so the screen stays
     * open.
     */
    open fun onCloseWhenError(isCLoseActivity: Boolean = true) {
        if (!isDestroyed && !isFinishing) {
            // The tag lookup finds the attached dialog, while the held-instance block below covers
            // a dialog that is held but not found by tag.
            supportFragmentManager.findFragmentByTag(LoadingDSDialog.tag)?.let { fragment ->
                (fragment as LoadingDSDialog).dismissAllowingStateLoss()
            }
            (maintainFragmentList[LoadingDSDialog::class.java.simpleName]?.let { holder ->
                holder.fragment?.let {
                    if (it.isRemoving) {
                        holder.fragment = holder.factory.invoke()
                    }
                } ?: run {
                    holder.fragment = holder.factory.invoke()
                }
                holder.fragment
            } as? LoadingDSDialog)?.dismiss()
            dismissDialog(this)
            if (isCLoseActivity) {
                val skuDetails = BaseApplication.instance.billingManager.skuDetailsLiveData.value
                if (skuDetails.isNullOrEmpty()) {
                    finish()
                }
            }
        }
    }

    abstract fun handleOnPurchaseUpdated(purchaseList: List<Purchase>)

    abstract fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    )

    abstract override fun setupView(savedInstanceState: Bundle?)

    fun buy(skuDetails: AugmentedSkuDetails) {
        var oldSkuSub: String? = null
        // Only subscription purchases pass an old product. It is the last product of the first
        // auto-renewing purchase, or null when no purchase auto-renews.
        if (skuDetails.skuDetails.productType == "subs")
            oldSkuSub =
                getBillingManager().purchasesLiveData.value?.firstOrNull { it.isAutoRenewing }
                    ?.products?.lastOrNull()

        // oldSkuSub is null for every non-subscription product.
        getBillingManager().launchPurchaseFlow(this, skuDetails, oldSkuSub)
    }

    fun openPolicyURL() {
        openUrlChooser(IdGenerator.privacyPolicyUrl(), "Open Privacy Policy")
        onExternalUrlOpened(this)
    }

    fun openTermAndConditionsURL() {
        openUrlChooser(IdGenerator.termAndConditionsUrl(), "Open Term And Conditions")
        onExternalUrlOpened(this)
    }

    /**
     * Adapts the manager's callbacks to the activity's abstract handlers. Being an inner class, it
     * can reach those handlers.
     */
    inner class ActivityDirectStoreManager(
        adapter: BaseDirectStoreAdapter<*>,
        billing: BillingClientManager,
        isTestingUI: Boolean,
        dsType: String,
        listView: RecyclerView?,
        tag: String,
        directStoreName: String,
        isAutoShowAtLaunch: Boolean,
        dsCondition: String,
        extraInfo: Map<String, String>
    ) : DirectStoreManager(
        this@CommonDirectStoreActivity,
        billing,
        adapter,
        isTestingUI,
        dsType,
        listView,
        tag,
        directStoreName,
        isAutoShowAtLaunch,
        dsCondition,
        extraInfo
    ) {
        override fun onPurchasesUpdated(purchaseList: List<Purchase>?) {
            // A null purchase list reaches subclasses as an empty list, so handlers never see
            // null.
            handleOnPurchaseUpdated(purchaseList.orEmpty())
        }

        override fun onSkuDetailsLoaded(
            fullSkuDetails: MutableList<SkuInfo>,
            showingSkuDetails: List<SkuInfo>
        ) {

            // Both lists are passed on unchanged. The full list and the showing list may differ.
            handleOnSkuListUpdate(fullSkuDetails, showingSkuDetails)
        }
    }
}
