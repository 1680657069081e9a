/*
 * Checks that the defaults resource R.xml.remote_config_defaults agrees with the defaults that
 * RemoteConfigKeys holds in code. RemoteConfigManager.applyConfigValues fills copies of every
 * MyPair key from a config with no fetched values, and the test compares those copies with the
 * originals.
 */
package unnamed

import co.solvaza.library.managers.RemoteConfigManager
import co.solvaza.library.objects.MyPair
import co.solvaza.printer.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigKeysTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun withNothingFetchedTheDefaultsResourceGivesEachKeyTheDefaultTheCodeWrites() {
        // Finds every MyPair property of the RemoteConfigKeys object through its no-argument
        // getter, and invokes each getter on that object.
        val keys = RemoteConfigKeys::class.java.methods
            .filter { it.parameterCount == 0 && it.returnType == MyPair::class.java }
            .map { it.invoke(RemoteConfigKeys) as MyPair<String, Any> }
        // applyConfigValues fills these copies, so keys still holds the values that were read
        // before it ran.
        val copies = keys.map { MyPair(it.first, it.second) }
        // The shared config is emptied of values that other tests activated: no remote value is left.
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, folder.newFile("none.json").apply { writeText("{}") }.path)
        val config = FirebaseRemoteConfig.getInstance().apply { fetchAndActivate(); setDefaultsAsync(R.xml.remote_config_defaults) }
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)

        RemoteConfigManager.applyConfigValues(copies, config, getFromDefaults = true)

        // aapt keeps a value's text but not the blank lines and indent around a JSON value.
        fun values(list: List<MyPair<String, Any>>) = list.map { it.first to ((it.second as? String)?.trim() ?: it.second) }
        assertEquals(values(keys), values(copies))
        // These spot checks also pin each value's type: Long for whole numbers, String for YES and
        // Float for 0.01.
        assertEquals(listOf(2L, 3L, "YES", 0.01f), listOf(RemoteConfigKeys.switchTabsThreshold, RemoteConfigKeys.dsVersion, RemoteConfigKeys.enableDsAtLaunch, RemoteConfigKeys.revenueThreshold).map { it.second })
    }
}
