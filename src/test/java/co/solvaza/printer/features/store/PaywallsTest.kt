/*
 * Opens the paywalls and the store from their real openers: the splash start, the premium banner
 * event, the onboarding helper and the settings tab. Products are registered with the billing test
 * store, and remote values come from a JSON file named by a system property. Screens are built
 * from the intents that the app starts, one at a time. Helpers wait on real time, because billing
 * and start-up work run off the main looper. Remote values persist in the process, so each test
 * captures them on construction and close() restores them.
 */
package co.solvaza.printer.features.store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.RemoteConfigStatus
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.BaseApplication
import co.solvaza.printer.R
import co.solvaza.printer.base_lib.localevent.OnPremiumBannerClick
import co.solvaza.printer.base_lib.localevent.ScreenType
import co.solvaza.printer.features.directstoreatlaunch.DSAtLaunchActivity
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_2.DsAtLaunchV52Activity
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53Activity
import co.solvaza.printer.features.directstoreonboarding.v1.DSOnBoardingActivityV1
import co.solvaza.printer.features.directstoreonboarding.v2.DSOnBoardingActivityV2
import co.solvaza.printer.features.directstoreonboarding.v3.DSOnBoardingActivityV3
import co.solvaza.printer.features.directstoreonboarding.v4.DSOnBoardingActivityV4
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.features.onboarding.OnboardingActivity
import co.solvaza.printer.features.splash.SplashActivity
import co.solvaza.printer.utils.DirectStoreUtilsV2
import co.solvaza.printer.utils.savePng
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CloseFromDirectStore
import unnamed.KeyValueStore
import unnamed.getAppPreferences

/**
 * The paywalls and the store from their openers, with products that the test registers with the
 * billing stand-in and remote values from the stand-in's file (the app's defaults otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsTest {
    /**
     * Cast to BaseApplication to reach its remote config and billing members.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val weekly = "co.solvaza.printer.weekly"
    private val monthly = "co.solvaza.printer.monthly"
    private val lifetime = "co.solvaza.printer.lifetime2"

    /**
     * One offer with one pricing phase. The micros stay 1990000 for both plans, so only the price
     * string, which the screens show, differs. The period is ISO 8601, as in P1W.
     */
    private fun subscription(id: String, price: String, period: String) = ProductDetails(id, "subs", id,
        subscriptionOfferDetails = listOf(SubscriptionOfferDetails("offer-$id",
            PricingPhases(listOf(PricingPhase(price, 1990000, "USD", period))))))

    private fun registerProducts() {
        BillingClient.registerTestProduct(subscription(weekly, "$1.99", "P1W"))
        BillingClient.registerTestProduct(subscription(monthly, "$4.99", "P1M"))
        // 19990000 micros is 19.99 in the product's currency.
        BillingClient.registerTestProduct(ProductDetails(lifetime, "inapp", "Lifetime",
            oneTimePurchaseOfferDetails = ProductDetails.OneTimePurchaseOfferDetails("$19.99", 19990000, "USD")))
    }

    /** The remote values that the next fetch gets. */
    private fun remote(json: String) = File("target/paywalls-remote.json").run {
        // Kept under target/ and named by the property that the next fetch reads.
        writeText(json)
        System.setProperty("remoteconfig.file", absolutePath)
    }

    /** The app fetches [json] as its remote values (once its own start-up fetch is done). */
    private fun fetch(json: String) {
        remote(json)
        // Waits for the app's own start-up fetch before reloading, so it does not overwrite the
        // new values.
        runUntil { app.liveDataRemoteConfig.value != RemoteConfigStatus.LOADING }
        app.reloadRemoteConfig(false)
        idle()
    }

    /** The remote values as the process had them before this test. */
    private val values = app.getRemoteConfigList().map { it.second }

    /** The fetched values go, and the app's values are those of before, for the tests that follow in this process. */
    @After
    fun close() {
        // An empty file fetched and activated leaves the config holding none of this test's
        // values.
        remote("{}")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        System.clearProperty("remoteconfig.file")
        // Each pair's second is mutable and is set back to the value captured at construction.
        app.getRemoteConfigList().zip(values).forEach { (pair, value) -> pair.second = value }
        BillingClient.resetTestStore()
        stopKoin()
    }

    /**
     * Runs tasks that are due without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper on until [done] or 20 s of real time have passed (billing and start-up work run off it). */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass advances 100 ms of looper time and sleeps 10 ms of real time; a timeout
            // returns without failing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun nextIntent(): Intent? {
        // nextStartedActivity consumes what it returns, so the first found intent is kept and not
        // read over.
        var next = shadowOf(app).nextStartedActivity
        runUntil { next != null || shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // Null after 20 s with no start.
        return next
    }

    private fun nextStarted(): Class<*>? = nextIntent()?.let { Class.forName(it.component!!.className) }

    private fun <T : Activity> open(type: Class<T>): T {
        val intent = nextIntent()
        assertEquals(type.name, intent?.component?.className)
        // Built with the started intent, so its extras reach the screen.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** BillingClientManager.launchPurchaseFlow keeps the product's free-phase price under its id (written off the main thread). */
    private fun purchaseFlowStarted(product: String) = getAppPreferences(app).contains(product)

    /**
     * Depth-first, with each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun clickText(activity: Activity, text: String) {
        val root = activity.window.decorView
        // Measured at 1080x4000 exactly so that views have a size and isShown reflects layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        // first throws when no shown TextView has exactly this text.
        var view: View? = views(activity.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        // Climbs to the nearest ancestor with a click listener, since the text itself is often not
        // clickable.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    /** Opens the screen of [intent], lets it show the registered products and saves it as target/screens/[name].png. */
    private fun savePaywall(intent: Intent, name: String): Class<*> {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(type, intent).setup()
        // Waits until billing has published product details, so the screen shows the registered
        // prices.
        runUntil { !app.billingManager.skuDetailsLiveData.value.isNullOrEmpty() }
        idle()
        savePng(screen.get(), name)
        // Destroyed so the screen stops listening to the bus in later steps.
        screen.pause().stop().destroy()
        return type
    }

    private fun closes(screen: Activity): CloseFromDirectStore? {
        var closed: CloseFromDirectStore? = null
        // Subscribed before the back press, so the event posted while closing is caught; null when
        // none is posted.
        val subscription = RxBus.publisher.ofType(CloseFromDirectStore::class.java).subscribe { closed = it }
        screen.onBackPressed()
        idle()
        subscription.dispose()
        assertTrue(screen.isFinishing)
        return closed
    }

    @Test
    fun theLaunchPaywallListsTheRegisteredProductsAndBuysThePickedOne() {
        registerProducts()
        remote("""{"enable_onboarding": false, "enable_ds_at_launch": "YES", "ds_version": 3}""")
        // The splash reads the remote file written above and starts the launch paywall.
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        val paywall = open(DsAtLaunchV53Activity::class.java)
        // Prices arrive from billing later than the screen's setup.
        runUntil { paywall.viewbinding.centerItem.tvPriceA.text.isNotEmpty() }
        savePng(paywall, "launch_paywall")
        val items = paywall.viewbinding.run { listOf(lefItem, centerItem, rightItem) }
        // The promoted product of the "direct" store config stands in the middle
        assertEquals(listOf("$19.99", "$1.99", "$4.99"), items.map { it.tvPriceA.text.toString() })

        // The right item is the monthly plan, as the asserted order shows.
        items[2].root.performClick()
        runUntil { purchaseFlowStarted(monthly) }
        assertTrue(purchaseFlowStarted(monthly))
        // Only the tapped plan's flow starts.
        assertFalse(purchaseFlowStarted(weekly))
    }

    @Test
    fun eachDsVersionOpensItsPaywallFromThePremiumBanner() {
        remote("{}")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Drops the activities that MainActivity's start launched, so nextStarted sees only the
        // banner's.
        shadowOf(app).clearNextStartedActivities()
        // Versions 4 and 5 share a screen; keys run in insertion order 1, 2, 3, 5, 4.
        val expected = mapOf(1 to DSOnBoardingActivityV4::class.java, 2 to DsAtLaunchV52Activity::class.java,
            3 to DsAtLaunchV53Activity::class.java, 5 to DSAtLaunchActivity::class.java, 4 to DSAtLaunchActivity::class.java)
        val opened = expected.keys.associateWith { version ->
            fetch("""{"ds_version": $version}""")
            RxBus.post(OnPremiumBannerClick)
            nextStarted()
        }
        assertEquals(expected, opened)
    }

    @Test
    fun theOnboardingPaywallFollowsItsUiVersionAndClosingGoesOnToTheApp() {
        registerProducts()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val showDsOb = GlobalContext.get().get<DirectStoreUtilsV2>()
        val expected = mapOf(1 to DSOnBoardingActivityV1::class.java, 2 to DSOnBoardingActivityV2::class.java,
            3 to DSOnBoardingActivityV3::class.java, 4 to DSOnBoardingActivityV4::class.java, 9 to DSOnBoardingActivityV1::class.java)
        val opened = expected.keys.associateWith { version ->
            fetch("""{"ui_version_manager": "[{\"key\":\"ds_onboarding\",\"version\":$version}]"}""")
            showDsOb.showDsOb(onboarding) { }
            // Null when nothing opened; then the map differs and the assertion fails.
            nextIntent()?.let { savePaywall(it, "onboarding_paywall_v$version") }
        }
        // Version 9 falls back to V1.
        assertEquals(expected, opened)

        // The last fetched version was 9, so V1 opens here.
        showDsOb.showDsOb(onboarding) { }
        val paywall = open(DSOnBoardingActivityV1::class.java)
        assertEquals(CloseFromDirectStore(ScreenType.ONBOARDING), closes(paywall))
        // Closing the onboarding paywall goes on to MainActivity.
        assertEquals(MainActivity::class.java, nextStarted())
    }

    @Test
    fun theStoreFromSettingsBuysThePlanTappedOnce() {
        registerProducts()
        remote("""{"enable_ds_at_launch": "YES"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)!!
            .selectedItemId = R.id.bottom_menu_setting
        idle()
        savePng(main, "premium_banner")
        // Clears earlier starts so open() reads the store's intent.
        shadowOf(app).clearNextStartedActivities()
        clickText(main, main.getString(R.string.store))

        val store = open(StoreActivity::class.java)
        val list = store.findViewById<RecyclerView>(R.id.rvProduct)!!
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        savePng(store, "store")
        // Tapping the lifetime price buys that plan.
        clickText(store, "$19.99")
        runUntil { purchaseFlowStarted(lifetime) }
        assertTrue(purchaseFlowStarted(lifetime))
    }

    @Test
    fun aCompletedPurchaseMakesTheUserPremiumSoTheOnboardingPaywallIsSkipped() {
        // Added before onboarding starts, so billing loads it at startup.
        BillingClient.addTestPurchase(Purchase("""{"orderId":"GPA.3301-1","productId":"$lifetime","purchaseToken":"token-1",
            "acknowledged":true}""", "signature"), BillingClient.ProductType.INAPP)
        remote("{}")
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val billing = GlobalContext.get().get<BillingClientManager>()
        runUntil { billing.isLifetime() }

        var skipped = false
        GlobalContext.get().get<DirectStoreUtilsV2>().showDsOb(onboarding) { skipped = true }
        // The callback runs at once instead of a paywall.
        assertTrue(skipped)
        assertNull(shadowOf(app).nextStartedActivity)

        // Home (a printer is saved): no "Unlock all features" banner for a buyer, and the toolbar that buyers see
        GlobalContext.get().get<KeyValueStore>().putBoolean("PREF_EXIST_PRINTER", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val banner = main.get().findViewById<View>(R.id.layoutPremiumBanner)!!
        // Billing state may arrive after setup, so the banner's visibility is awaited.
        runUntil { banner.visibility == View.GONE }
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.VISIBLE, main.get().findViewById<View>(R.id.toolbarLayout)!!.visibility)
        main.pause().stop().destroy()
    }
}
