package co.solvaza.printer.features.splash

import android.app.Activity
import android.os.Looper
import co.solvaza.printer.features.directstoreatlaunch.v5.v5_3.DsAtLaunchV53Activity
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.features.onboarding.OnboardingActivity
import co.solvaza.printer.utils.savePng
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The start as users make it: the manifest's App, its launcher activity, and each activity that the
 * app starts in turn, with the remote values of a local file (the remote config stand-in's setting).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Screens left alive would go on answering the app's bus in the tests that follow.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        stopKoin()
        BillingClient.resetTestStore()
        System.clearProperty("remoteconfig.file")
    }

    @Test
    fun aFreeUserGetsTheLaunchPaywallThenMainOnceItIsClosed() {
        val paywall = startWith("""{"enable_onboarding": false, "enable_ds_at_launch": "YES", "ds_version": 3}""", DsAtLaunchV53Activity::class.java)
        paywall.onBackPressed()
        assertEquals(MainActivity::class.java, runOn(MainActivity::class.java).javaClass)
    }

    @Test
    fun aPurchaseGoesStraightToMain() {
        BillingClient.addTestPurchase(
            Purchase(
                JSONObject().put("orderId", "GPA.1").put("packageName", app.packageName)
                    .put("productId", "co.solvaza.printer.lifetime").put("purchaseToken", "token-1")
                    .put("acknowledged", true).toString(),
                "unsigned"
            ),
            BillingClient.ProductType.INAPP
        )
        startWith("""{"enable_onboarding": false, "enable_ds_at_launch": "YES"}""", MainActivity::class.java)
    }

    @Test
    fun onboardingComesFirstWhenEnabled() {
        val onboarding = startWith("""{"enable_onboarding": true}""", OnboardingActivity::class.java)
        Thread.sleep(500) // the first page's image is loaded off the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        savePng(onboarding, "onboarding")
    }

    /** Starts the launcher with [remoteValues] as the fetched config and returns the first [target] that opens. */
    private fun startWith(remoteValues: String, target: Class<out Activity>): Activity {
        val file = File.createTempFile("remote", ".json").apply { writeText(remoteValues); deleteOnExit() }
        System.setProperty("remoteconfig.file", file.path)
        controllers += Robolectric.buildActivity(PreLoadingActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return runOn(target)
    }

    /** Runs the main looper on, setting up each activity that is started, until [target] is; fails otherwise. */
    private fun runOn(target: Class<out Activity>): Activity {
        val started = mutableListOf<String>()
        repeat(120) {
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                started += type.simpleName
                val activity = Robolectric.buildActivity(type, next).setup().also { controllers += it }.get()
                if (type == target) return activity
            } else {
                Thread.sleep(100) // start-up work off the main thread runs in real time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        throw AssertionError("${target.simpleName} not started; started: $started")
    }
}
