/*
 * Checks LimitationWithDayManager's daily limit on PREMIUM_PRINT_WEBPAGE against real
 * SharedPreferences; use() runs one check and records the resolved limit and the callback that
 * fired.
 */
package co.solvaza.printer.utils.limitationwithday

import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager.KeyLimitationWithDay.PREMIUM_PRINT_WEBPAGE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.RemoteConfigKeys
import unnamed.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LimitationWithDayManagerTest {
    private val manager = LimitationWithDayManager(SharedPrefsStorage(RuntimeEnvironment.getApplication())).apply {
        // Loads the limits from the default value paired with limitationWithDay.
        fechFromRemoteConfig(RemoteConfigKeys.limitationWithDay.second.toString())
    }

    private fun use(): String {
        var result = ""
        manager.checkAndInvoke(
            PREMIUM_PRINT_WEBPAGE,
            onUnderLimit = { result += "under" },
            onAtLimit = { result += "at" },
            onOverLimit = { result += "over" },
            onLimitResolved = { result += "$it:" },
        )
        return result
    }

    @Test
    fun theFirstDayAllowsItsFreeUsesThenRefusesAndALaterDayStartsAgainWithItsOwnLimit() {
        // With a limit of 5, uses one to four are under, the fifth is at the limit and the sixth
        // is over.
        assertEquals(List(4) { "5:under" } + "5:at" + "5:over", List(6) { use() })

        // The stored use moved to yesterday, as the manager reads the date from it.
        val stored = manager.getDataFromPref(PREMIUM_PRINT_WEBPAGE)!!
        // 86_400_000 ms is one day.
        manager.setDataToPref(PREMIUM_PRINT_WEBPAGE, stored.copy(lastestUsageDate = stored.lastestUsageDate - 86_400_000L))

        // The later day's limit is 3: two uses under, then at, then over.
        assertEquals(listOf("3:under", "3:under", "3:at", "3:over"), List(4) { use() })
    }
}
