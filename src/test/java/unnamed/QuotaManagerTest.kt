/*
 * Drives QuotaManager through one free user's checks: a quota of n lets n checks pass and refuses
 * the next, and the refusing check reports its key to quotaCallBack, whose body here decides
 * whether the count restarts. The list reached records each callback in order, so its length shows
 * how many checks were refused.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuotaManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFreeUsersUsesAreCountedRefusedAtTheThresholdAndResetAsTheCallbackDecides() {
        val reached = mutableListOf<String>()
        // lateinit lets the callback refer to the manager that the same statement builds.
        lateinit var quotaManager: QuotaManager
        // At the check that refuses switch_tabs_threshold, the callback sets that key's count back
        // to 0; for other keys it only records the key.
        quotaManager = QuotaManager(context, false, listOf(QuotaItem("switch_tabs_threshold", 2)), quotaCallBack = { key ->
            reached += key
            if (key == "switch_tabs_threshold") quotaManager.counters[key]?.setCount(0)
        })
        quotaManager.setQuota("print_button_threshold", 1)

        assertTrue(quotaManager.checkQuota("print_button_threshold"))
        assertEquals(0, quotaManager.getRemaining("print_button_threshold"))
        assertFalse(quotaManager.checkQuota("print_button_threshold"))
        // The count is kept: a new manager on the same device still refuses.
        val again = QuotaManager(context, false, listOf(QuotaItem("print_button_threshold", 1)), quotaCallBack = { reached += "again" })
        assertFalse(again.checkQuota("print_button_threshold"))

        assertTrue(quotaManager.checkQuota("switch_tabs_threshold"))
        assertTrue(quotaManager.checkQuota("switch_tabs_threshold"))
        assertFalse(quotaManager.checkQuota("switch_tabs_threshold"))
        // Passes again because the refusal just above reset the count, giving true, true, false,
        // true with a quota of 2.
        assertTrue(quotaManager.checkQuota("switch_tabs_threshold"))
        assertEquals(listOf("print_button_threshold", "again", "switch_tabs_threshold"), reached)

        // A paying user is neither counted nor refused; a quota of 0 sets no limit.
        quotaManager.setFreeUser(false)
        assertTrue(quotaManager.checkQuota("print_button_threshold"))
        quotaManager.setFreeUser(true)
        quotaManager.setQuota("print_photo_threshold", 0)
        assertTrue(quotaManager.checkQuota("print_photo_threshold"))
        // Still three: neither check above was refused, so no callback came.
        assertEquals(3, reached.size)
    }
}
