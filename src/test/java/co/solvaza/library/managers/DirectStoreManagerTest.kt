/*
 * Checks the product rows that a direct-store paywall builds from the test billing store. A
 * paywall activity and a row adapter with no-op binding host a DirectStoreManager, and products
 * are registered in the test store. The test then polls the main looper until the manager reports
 * its rows. The rows must follow the config's order, carry its promotion and show the store's
 * prices. A free first phase must mark a row as a trial.
 */
package co.solvaza.library.managers

import android.os.Bundle
import android.os.Looper
import android.view.View
import co.solvaza.library.R
import co.solvaza.library.TestApplication
import co.solvaza.library.databinding.StoreFragmentBinding
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StatusStoreDS
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.library.views.base.CommonBaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DirectStoreManagerTest {
    /**
     * The manager takes its billing manager and store configs from this test application.
     */
    private val app = RuntimeEnvironment.getApplication() as TestApplication

    /** A paywall as the app's direct stores are: a library screen with a product list. */
    class Paywall : CommonBaseActivity<StoreFragmentBinding>(StoreFragmentBinding::class.java) {
        override fun getLayoutResourceId() = R.layout.store_fragment
        override fun setupView(savedInstanceState: Bundle?) {}
    }

    /**
     * Inflates a real row layout but binds nothing, since only the manager's row list is checked.
     */
    class Rows : BaseDirectStoreAdapter<Rows.Holder>() {
        class Holder(view: View) : BaseRecycleViewHolder(view)

        override fun getLayoutResourceId() = R.layout.item_purchase_store
        override fun onCreateViewHolder(view: View) = Holder(view)
        override fun onBindView(
            holder: Holder, position: Int, item: SkuInfo, price: String, subscriptionPeriod: String,
            displayName: String, description: String, isPromoted: Boolean, trialDuration: String?,
            isPurchased: Boolean, isSubscriptionSkuType: Boolean, isDisabled: Boolean, isTestingMode: Boolean
        ) {}
    }

    /**
     * Empties the test store after each test, so registered products do not carry into the next
     * one.
     */
    @After
    fun emptyStore() = BillingClient.resetTestStore()

    /**
     * Builds a subscription with one offer whose pricing phases keep the given order. When the
     * first phase is free, as below, the row is read as a trial of that phase's period.
     */
    private fun subscription(id: String, vararg phases: PricingPhase) = ProductDetails(
        id, BillingClient.ProductType.SUBS, id,
        subscriptionOfferDetails = listOf(ProductDetails.SubscriptionOfferDetails("offer", ProductDetails.PricingPhases(phases.toList())))
    )

    @Test
    fun theDirectStoreShowsTheConfiguredProductsThatTheStoreHasInConfigOrder() {
        // Weekly product: a free three-day phase, then 1.99 USD a week. The micro amount is the
        // price times one million, so 1.99 becomes 1_990_000.
        BillingClient.registerTestProduct(
            subscription(
                "co.solvaza.printer.weekly",
                PricingPhase("Free", 0, "USD", "P3D"),
                PricingPhase("$1.99", 1_990_000, "USD", "P1W")
            )
        )
        // A one-time product at 9.99 USD (9_990_000 micros). No monthly product is registered.
        BillingClient.registerTestProduct(
            ProductDetails(
                "co.solvaza.printer.lifetime2", BillingClient.ProductType.INAPP, "Lifetime",
                ProductDetails.OneTimePurchaseOfferDetails("$9.99", 9_990_000, "USD")
            )
        )
        // The theme is set before setup so the library's layouts inflate with AppTheme.
        val paywall = Robolectric.buildActivity(Paywall::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        var shown: List<SkuInfo>? = null
        // Anonymous subclass that captures the adapter's rows through onSkuDetailsLoaded and
        // ignores purchase updates.
        val manager = object : DirectStoreManager(
            paywall, app.getBillingManager(), Rows(), false, "direct", null, "paywall", "Paywall", false, "launch", emptyMap()
        ) {
            override fun onPurchasesUpdated(purchases: List<Purchase>?) {}
            override fun onSkuDetailsLoaded(productRows: MutableList<SkuInfo>, adaptorProductRows: List<SkuInfo>) {
                shown = adaptorProductRows
            }
        }.start()

        // Polls for up to 5 s, idling the main looper between short sleeps, because the rows
        // arrive asynchronously.
        val end = System.currentTimeMillis() + 5000
        while (shown.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The direct store's config names lifetime2, monthly and weekly, and promotes weekly.
        val rows = shown!!
        // lifetime2 precedes weekly, as in the config. Monthly is left out because the store has
        // no such product.
        assertEquals(listOf("co.solvaza.printer.lifetime2", "co.solvaza.printer.weekly"), rows.map { it.sku.skuDetails.productId })
        // Only weekly is promoted, matching the config.
        assertEquals(listOf(false, true), rows.map { it.isPromoted })
        assertEquals(listOf("$9.99", "$1.99"), rows.map { it.formattedPrice })
        // The weekly row is a trial whose period is the free phase's P3D.
        assertTrue(rows[1].isTrial && rows[1].trialPeriod == "P3D")
        // dsState is checked apart from the rows: its dsStore is FAIL here even though two rows
        // are shown.
        assertEquals(StatusStoreDS.FAIL, manager.dsState?.dsStore)
    }
}
