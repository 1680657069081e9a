/*
 * Builds the store screen. A DirectStoreManager is created over the product RecyclerView and
 * storeAdapter, then started, and its purchase updates are forwarded to MainViewModel. Tapping the
 * privacy-policy and terms links opens their URLs in a chooser, and a header image is loaded last.
 */
package co.solvaza.printer.features.store

import android.os.Bundle
import android.text.Html
import co.solvaza.library.PRIVACY_POLICY
import co.solvaza.library.TERM_AND_CONDITIONS
import unnamed.openUrlChooser
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.DirectStoreManager
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.printer.App
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.base.BaseFragment
import co.solvaza.printer.databinding.FragmentStoreBinding
import co.solvaza.printer.features.main.MainViewModel
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject
import unnamed.AppFlags

class StoreFragment : BaseFragment<FragmentStoreBinding>(FragmentStoreBinding::class.java) {
    override val viewModel: StoreViewModel by inject()
    private val billingClientManager: BillingClientManager by inject()
    private val mainViewModel: MainViewModel by inject()
    private val storeAdapter by lazy { StoreAdapter() }


    override fun setupView(savedInstanceState: Bundle?) {
        // The manager object is never stored in a field; after start() this fragment keeps no
        // reference to it.
        object : DirectStoreManager(
            requireActivity() as CommonBaseActivity<*>,
            billingClientManager,
            storeAdapter,
            AppFlags.IS_TESTING_DS,
            StoreConfigItem.defaultDSType(),
            viewbinding?.rvProduct,
            "Store",
            "",
            false,
            "",
            emptyMap()
        ) {
            override fun onPurchasesUpdated(purchaseList: List<Purchase>?) {
                // The flag passed is true when purchaseList is null or empty and false when it
                // holds at least one purchase. How the flag is used is left to MainViewModel.
                mainViewModel.markUnlockPremium(purchaseList.isNullOrEmpty())
            }

            /**
             * SKU details are ignored here, so nothing happens when they arrive.
             */
            override fun onSkuDetailsLoaded(
                fullSkuDetails: MutableList<SkuInfo>,
                showingSkuDetails: List<SkuInfo>
            ) {

            }
        }.start()
        setupSubscriptionTermsView()

        viewbinding?.apply {
            // Glide is given the application context rather than the fragment, so this load is not
            // tied to the fragment's lifecycle.
            Glide.with(App.getApplicationContext2())
                .load(R.drawable.store_header)
                .into(ivHeader)
        }
    }

    private fun setupSubscriptionTermsView() {
        viewbinding?.subscriptionTermsView?.apply {
            privacyPolicyTextView.setOnRippleCompleteListener {
                requireContext().openUrlChooser(
                    PRIVACY_POLICY,
                    "Open Privacy Policy"
                )
            }

            termAndConditionsTextView.setOnRippleCompleteListener {
                requireContext().openUrlChooser(
                    TERM_AND_CONDITIONS,
                    "Open Term And Conditions"
                )
            }

            termTextView.text = Html.fromHtml(getString(R.string.subscription_term))
        }
    }
}
