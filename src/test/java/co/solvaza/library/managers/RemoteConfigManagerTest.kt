/*
 * Checks how remote-config values reach the app's keys. A temporary JSON file, named by a system
 * property, supplies the values that FirebaseRemoteConfig fetches and activates. The tests cover
 * typed application of values with and without defaults, and a full reload through the test
 * application with its bus event, callback and status. They also cover a failed first fetch.
 */
package co.solvaza.library.managers

import android.os.Looper
import co.solvaza.library.TestApplication
import co.solvaza.library.objects.MyPair
import co.solvaza.library.security.SecurityType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.RemoteConfigFetchedEvent
import unnamed.RemoteConfigKeys

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RemoteConfigManagerTest {
    /**
     * A fresh folder per test holds the values file and is deleted afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Clears the property, so a later test fetches nothing unless it writes its own file.
     */
    @After
    fun noRemoteValues() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
    }

    private fun remoteValues(json: String) {
        val file = folder.newFile("remote.json").apply { writeText(json) }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, file.path)
    }

    @Test
    fun valuesApplyByTypeWhileZeroAndEmptyKeepTheDefaultUnlessDefaultsAreAsked() {
        remoteValues(
            """{"count": "0", "limit": "7", "threshold": "0", "rate": "0.5", "title": "", "link": "https://example.com/new", "enabled": "false"}"""
        )
        // fetchAndActivate runs first, so the file's values are active when applyConfigValues
        // reads them.
        val config = FirebaseRemoteConfig.getInstance().apply { fetchAndActivate() }
        val keys = listOf<MyPair<String, Any>>(
            MyPair("count", 5), MyPair("limit", 1L), MyPair("threshold", 3L), MyPair("rate", 1f),
            MyPair("title", "Print"), MyPair("link", "https://example.com/old"), MyPair("enabled", true),
            MyPair("not_configured", "kept")
        )

        RemoteConfigManager.applyConfigValues(keys, config)
        // Without defaults, count "0" keeps 5, threshold "0" keeps 3L and the empty title keeps
        // "Print". limit becomes 7L, rate becomes 0.5f, and link and enabled take the remote
        // values even though enabled is false. The unconfigured key stays "kept".
        assertEquals(listOf<Any>(5, 7L, 3L, 0.5f, "Print", "https://example.com/new", false, "kept"), keys.map { it.second })

        // With getFromDefaults, zero and empty are taken as well: count becomes 0 and stays an
        // Int, threshold becomes 0L and title becomes empty.
        RemoteConfigManager.applyConfigValues(keys, config, getFromDefaults = true)
        assertEquals(listOf<Any>(0, 7L, 0L, 0.5f, "", "https://example.com/new", false, "kept"), keys.map { it.second })
    }

    @Test
    fun aReloadFillsTheAppsKeysTellsTheAppAndKeepsTheSignatureCheckInForce() {
        remoteValues(
            """{"ds_version": "5", "welcome_text": "Welcome", "signature_config": "{\"isValid\": true, \"hashes\": [\"AAAAAAAAAAAAAAAAAAAAAA==\"], \"type\": \"popup\"}"}"""
        )
        val busEvents = mutableListOf<RemoteConfigFetchedEvent>()
        // Subscribed before the reload so its fetched event is caught, and disposed right after.
        val subscription = RxBus.publisher.ofType(RemoteConfigFetchedEvent::class.java).subscribe { busEvents += it }
        var callbackResult: Boolean? = null

        app.reloadRemoteConfig(false) { callbackResult = it }
        // Runs the reload's main-looper work before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        subscription.dispose()

        // ds_version "5" becomes 5L because its default is a Long.
        assertEquals(listOf<Any>(5L, "Welcome"), app.appKeys.map { it.second })
        assertEquals(true, callbackResult)
        assertTrue(app.fetchResults.contains(true))
        assertTrue(busEvents.any { it.fetchSuccess })
        assertEquals(RemoteConfigStatus.LOAD_SUCCESS, app.liveDataRemoteConfig.value)
        // No key can decrypt the genuine hashes here, so this build counts as modified.
        assertEquals(SecurityType.CHECK_EVENT_POPUP, app.liveDataResultSecurity.value?.type)
        // The fetched signature config is stored in RemoteConfigKeys.signatureConfig as text.
        assertTrue(RemoteConfigKeys.signatureConfig.second.toString().contains("popup"))
    }

    @Test
    fun aFailedFirstFetchIsRetriedThenCallsBackOnceAndEndsInLoadFail() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // offline: no earlier fetch succeeded
        val callbackResults = mutableListOf<Boolean>()

        app.reloadRemoteConfig(true) { callbackResults += it }
        shadowOf(Looper.getMainLooper()).idle()

        // Even with the retry, the callback fires once, with false.
        assertEquals(listOf(false), callbackResults)
        assertEquals(RemoteConfigStatus.LOAD_FAIL, app.liveDataRemoteConfig.value)
    }
}
