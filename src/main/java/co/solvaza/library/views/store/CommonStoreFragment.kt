/*
 * Store screen that lists purchasable products, starts a purchase or opens subscription
 * management, and shows subscription terms with policy links. setupView builds
 * StoreViewModelCommon from billClientManager. Each skuList emission is matched against
 * storeConfiguration, which gives the order of the rows, and iapItemConfig, which gives the data
 * for each product, to build SkuInfo rows. Each purchaseList emission turns the adapter's disabled
 * state on or off. When enabled, a LoadingDSDialog is kept in maintainFragmentList under its
 * simple class name and stays shown until the billing manager's sku details become non-empty.
 */
package co.solvaza.library.views.store

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import co.solvaza.library.R
import co.solvaza.library.databinding.StoreFragmentBinding
import co.solvaza.library.extension.checkReloadData
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.base.CommonBaseFragment
import co.solvaza.library.views.customs.LoadingDSDialog
import com.andexert.library.RippleView
import unnamed.IdGenerator
import unnamed.castTo
import unnamed.dismissDialog
import unnamed.logMessage
import unnamed.openUrlChooser
import unnamed.showErrorDialog
import unnamed.toSpanned

open class CommonStoreFragment : CommonBaseFragment<StoreFragmentBinding>(
    StoreFragmentBinding::class.java
) {
    /**
     * Assigned only inside setupView when the binding exists, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: StoreViewModelCommon
    /**
     * setupView applies !! to this value, so a subclass must return a non-null manager before the
     * view is set up or a NullPointerException is thrown.
     */
    open val billClientManager: BillingClientManager? get() = null
    /**
     * Parsed again by StoreConfigItem.parse on every skuList emission, and its items decide which
     * products appear and in what order.
     */
    open val storeConfiguration: String get() = ""
    /**
     * Parsed by IAPItem.fromJsonList on every skuList emission, and it needs an entry for each
     * product that is shown.
     */
    open val iapItemConfig: String get() = ""
    open fun getDSItemLayoutId(): Int = R.layout.item_purchase_store
    open val subscriptionTermsLayoutId: Int get() = R.layout.subcription_terms_view

    /**
     * Closes the loading dialog through its maintained entry and calls dismissDialog. If no sku
     * details have loaded yet, it also pops the child back stack.
     */
    open fun onCloseWhenError() {
        activity?.apply {
            if (!isDestroyed && !isFinishing) {
                maintainFragmentList[LoadingDSDialog::class.java.simpleName]?.let {
                    // Recreate the dialog when it does not exist yet or is being removed
                    if (it.fragment == null || it.fragment?.isRemoving == true) {
                        it.fragment = it.factory()
                    }
                    (it.fragment as? LoadingDSDialog)?.dismiss()
                }
                dismissDialog(this)
                if (BaseApplication.getInstance().billingManager.skuDetailsLiveData.value.isNullOrEmpty()) {
                    childFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Called when the loading dialog reports success; it shows an error dialog whose callback
     * leads to onCloseWhenError, and does nothing while the activity is finishing or destroyed.
     */
    open fun onFailed() {
        activity?.apply {
            if (!isDestroyed && !isFinishing) {
                showErrorDialog(this) {
                    onCloseWhenError()
                }
            }
        }
    }

    /**
     * The default of false makes showLoadingDS return at once, so the loading dialog appears only
     * when a subclass returns true.
     */
    open fun useLoading(): Boolean = false

    /**
     * Runs from both setupView and onStart. Each call made while sku details are still empty
     * repeats the registration, the observer and the show steps below.
     */
    private fun showLoadingDS() {
        if (!useLoading()) {
            return
        }

        // When sku details are already present, no loading dialog is created or shown.
        if (BaseApplication.getInstance().billingManager.skuDetailsLiveData.value.isNullOrEmpty()) {
            val tag = LoadingDSDialog::class.java.simpleName
            // The tag passed here is the same simple class name used to look up the entry in
            // maintainFragmentList below and in onCloseWhenError.
            addMaintainFragment(tag, null) {
                LoadingDSDialog()
            }
            // The observer is tied to this fragment's lifecycle. dismissAllowingStateLoss lets a
            // late emission close the dialog without throwing even after the activity state has
            // been saved.
            BaseApplication.getInstance().billingManager.skuDetailsLiveData.observe(this) {
                activity?.apply {
                    if (it.isNotEmpty()) {
                        if (childFragmentManager.findFragmentByTag(LoadingDSDialog.tag) != null &&
                            !isDestroyed &&
                            !isFinishing
                        ){
                            maintainFragmentList[LoadingDSDialog::class.java.simpleName]?.let { maintainFragment ->
                                if (maintainFragment.fragment == null || maintainFragment.fragment?.isRemoving == true) {
                                    maintainFragment.fragment = maintainFragment.factory()
                                }
                                (maintainFragment.fragment as? LoadingDSDialog)?.dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            // Reuses the maintained dialog, or builds a new one from the factory when it is null
            // or being removed, and then shows it.
            maintainFragmentList[LoadingDSDialog::class.java.simpleName]?.let { maintainFragment ->
                if (maintainFragment.fragment == null || maintainFragment.fragment?.isRemoving == true) {
                    maintainFragment.fragment = maintainFragment.factory()
                }
                maintainFragment.fragment as? LoadingDSDialog
            }?.let {
                // Any exception while dismissing or showing the dialog is caught and printed, so
                // onStart and setupView go on.
                try {
                    activity?.apply {
                        // An earlier dialog with the same tag in the activity's fragment manager
                        // is dismissed first, so only the new one stays on screen.
                        if (this.supportFragmentManager.findFragmentByTag(LoadingDSDialog.tag) != null &&
                            !isDestroyed &&
                            !isFinishing
                        ) {
                            (this.supportFragmentManager.findFragmentByTag(LoadingDSDialog.tag) as LoadingDSDialog).dismiss()
                        }
                        // A true result leads to onFailed and the error dialog, and a false result
                        // leads straight to onCloseWhenError.
                        it.setOnDismissPressed { success ->
                            if (success) {
                                onFailed()
                            } else {
                                onCloseWhenError()
                            }
                        }
                        it.show(this.supportFragmentManager, LoadingDSDialog.tag)

                        BaseApplication.getInstance().checkReloadData(this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showLoadingDS()
    }

    /**
     * Because inflate is called with attachToRoot set to true, it returns the
     * subscriptionTermsView container, so the lookups below search that container. Each lookup may
     * be null when the layout lacks the id.
     */
    private fun setupSubscriptionTermsView(layoutId: Int) {
        viewbinding?.let { viewBinding ->
            LayoutInflater.from(context).inflate(
                layoutId,
                viewBinding.subscriptionTermsView, true
            ).apply {
                val privacyPolicy = findViewById<RippleView>(R.id.privacyPolicyTextView)
                val termsAndConditions = findViewById<RippleView>(R.id.termAndConditionsTextView)
                val termTextView = findViewById<AppCompatTextView>(R.id.termTextView)
                privacyPolicy?.setOnRippleCompleteListener {
                    requireContext().apply {
                        openUrlChooser(
                            IdGenerator.privacyPolicyUrl(),
                            "Open Privacy Policy"
                        )
                    }
                }
                termsAndConditions?.setOnRippleCompleteListener {
                    requireContext().apply {
                        openUrlChooser(
                            IdGenerator.termsUrl(),
                            "Open Term And Conditions"
                        )
                    }
                }
                val subscriptionTerm = getString(R.string.subscription_term).toSpanned()
                termTextView?.text = subscriptionTerm
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        try {
            showLoadingDS()
        } catch (e: Exception) {
            e.fillInStackTrace()
        }

        viewbinding?.let { viewBinding ->
            viewModel = ViewModelProvider(
                this, StoreVMFactory(
                    requireActivity().application,
                    billClientManager!!
                )
            )[StoreViewModelCommon::class.java]
            // Turning this off keeps the list from taking part in nested scrolling with a
            // scrolling parent.
            viewBinding.listView.isNestedScrollingEnabled = false
            val adapter =
                PurchaseAdapter(mutableListOf(), getDSItemLayoutId())
            adapter.setRecycleView(viewBinding.listView)
            // When the product has no auto-renewing purchase, either because purchases is null or
            // none renews, a purchase starts. Otherwise the subscription management intent opens,
            // even while the adapter is disabled. For example, a product with one purchase where
            // isAutoRenewing is true takes the intent path.
            adapter.setOnItemClick { pos, dsItem ->
                if (dsItem.sku.purchases?.filter {
                        it.isAutoRenewing
                    }.isNullOrEmpty()
                ) {
                    // The disabled flag comes from the purchaseList observer, and while it is set,
                    // clicks on products without a subscription do nothing.
                    if (!adapter.isDisabled()) {
                        viewModel.buy(
                            requireActivity().castTo(),
                            dsItem.sku
                        )
                    }
                } else {
                    // Nothing happens when createSubscriptionIntent returns null. The cast needs
                    // the host activity to be a CommonBaseActivity.
                    billClientManager?.createSubscriptionIntent(dsItem.sku.skuDetails.productId)?.let { intent ->
                        requireActivity().castTo<CommonBaseActivity<*>>().internalStartActivityResult
                            .launch(intent)
                    }
                }
            }
            viewModel.skuList
                .observe(this) { skuDetails ->
                    logMessage("Sku list ${skuDetails.size}")

                    val storeConfigItem = StoreConfigItem.parse(
                        storeConfiguration
                    )
                    val iapItemList = IAPItem.fromJsonList(
                        iapItemConfig
                    )

                    // Rows follow the order of the configured ids, and ids with no matching sku
                    // are dropped. For example, items [a, b, c] with skus for c and a give rows a,
                    // c. A configuration that parses to null gives an empty list.
                    val list = (storeConfigItem?.items ?: listOf()).mapNotNull { purchaseId ->
                        skuDetails.find { it.skuDetails.productId == purchaseId }
                    }.map { augmentedSkuDetails ->
                        SkuInfo(
                            sku = augmentedSkuDetails,
                            iapItem = iapItemList.find { it.item == augmentedSkuDetails.skuDetails.productId }!!

                        )
                    }

                    adapter.updateList(
                        list
                    )
                }

            // The adapter becomes disabled when any purchase has a product id containing
            // IdGenerator.productKeyword(); for example, a single such purchase disables it.
            // notifyDataSetChanged then redraws every row to show the new state.
            viewModel.purchaseList.observe(this) { purchaseList ->
                adapter.setDisabled(
                    purchaseList.find {
                        it.products.any { product ->
                            product.contains(IdGenerator.productKeyword())
                        }
                    } != null
                )
                adapter.notifyDataSetChanged()
            }

            setupSubscriptionTermsView(subscriptionTermsLayoutId)
        }
    }
}
