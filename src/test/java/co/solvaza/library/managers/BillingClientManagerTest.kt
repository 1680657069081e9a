package co.solvaza.library.managers

import android.os.Looper
import android.util.Base64
import co.solvaza.library.TestApplication
import co.solvaza.library.objects.BillingStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.security.KeyPairGenerator

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BillingClientManagerTest {
    private val app = RuntimeEnvironment.getApplication() as TestApplication
    private val manager = BillingClientManager(app)

    @After
    fun emptyStore() = BillingClient.resetTestStore()

    private fun lifetimePurchase(signature: String) = Purchase(
        JSONObject()
            .put("orderId", "GPA.3301-0001")
            .put("packageName", app.packageName)
            .put("productId", "co.solvaza.printer.lifetime")
            .put("purchaseToken", "token-1")
            .put("acknowledged", false)
            .toString(),
        signature
    )

    /** Runs the main looper and the background verification until [done] or 5 s have passed. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }


    private fun purchasesLoaded() = (manager.statusLiveData.value?.retryCount?.get() ?: 0) >= 1

    @Test
    fun theStoreWithoutPurchasesLeavesTheUserUnpaid() {
        manager.start()
        runUntil(::purchasesLoaded)

        assertTrue(purchasesLoaded())
        assertFalse(manager.isLifetime())
    }

    @Test
    fun anOwnedPurchaseThatPassesVerificationMakesTheUserPremium() {
        BillingClient.addTestPurchase(lifetimePurchase("unsigned"), BillingClient.ProductType.INAPP)

        // The app has no licence key here, and no server check is switched on: the code accepts
        // the purchase without a signature and still acknowledges it.
        manager.start()
        runUntil { manager.isLifetime() }

        assertTrue(manager.isLifetime())
        assertEquals(listOf("co.solvaza.printer.lifetime"), manager.purchasesLiveData.value?.flatMap { it.products })
    }

    @Test
    fun withALicenceKeyAPurchaseWhoseSignatureFailsIsRefused() {
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public
        BillingClient.addTestPurchase(lifetimePurchase("bm90IGEgc2lnbmF0dXJl"), BillingClient.ProductType.INAPP)

        BaseEventTrackingManager.initialize(app, Firebase.analytics, null, true)
        manager.start(Base64.encodeToString(key.encoded, Base64.NO_WRAP))
        // The refusal is logged as a failed verification. Its "Payment failed" goes to orderLiveData, which the other
        // product type's query (no purchase, "Error") answers at the same time, so it is not always the last value.
        runUntil {
            "verify_purchase_fail" in loggedEvents() &&
                manager.statusLiveData.value?.purchaseStatus == BillingStatus.LOAD_PURCHASE_SUCCESS
        }

        assertTrue("verify_purchase_fail" in loggedEvents())
        assertFalse(manager.isLifetime())
        assertTrue(manager.purchasesLiveData.value.isNullOrEmpty())
    }

    private fun loggedEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(' ')[1] }
}
