/*
 * Checks, under Robolectric, that an event posted to EventBus reaches Firebase Analytics unless
 * the JSON config given to EventBus.updateConfig sets its key to false. With ad_revenue off, the
 * log may hold only the device_type event.
 */
package unnamed

import android.os.Looper
import co.solvaza.library.managers.BaseEventTrackingManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventBusTest {

    /**
     * Takes the second space-separated word of each FirebaseAnalytics log message, which the
     * assertion below compares with event names.
     */
    private fun loggedEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(' ')[1] }

    /**
     * Runs the main looper every 10 ms until done() holds or 5 s pass; a timeout alone does not
     * fail the test, the assertion after it does.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun eventsReachTheTrackersUnlessTheRemoteConfigSwitchesThemOff() {
        BaseEventTrackingManager.initialize(RuntimeEnvironment.getApplication(), Firebase.analytics, null, true)

        EventBus.updateConfig("""{"ad_revenue": false}""")
        EventBus.post(AdRevenueEvent())
        EventBus.post(DeviceTypeEvent(isTablet = false))
        runUntil { loggedEvents().isNotEmpty() }
        EventBus.updateConfig("")

        assertEquals(listOf("device_type"), loggedEvents())
    }
}
