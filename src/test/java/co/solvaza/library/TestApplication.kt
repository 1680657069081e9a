/*
 * Gives the library's base application fixed test answers, so tests can run billing, the referrer,
 * store configs and remote config without the real app. It also records the outcome of each
 * remote-config fetch so tests can assert on it.
 */
package co.solvaza.library

import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.ReferrerManager
import co.solvaza.library.objects.MyPair
import co.solvaza.library.views.BaseApplication
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import unnamed.RemoteConfigKeys

/** The library's application with the app's part reduced to a key list of its own and no keys. */
class TestApplication : BaseApplication() {
    /**
     * Two app-side remote-config keys with their defaults. A reload overwrites their second values
     * in place, and tests read those values back.
     */
    val appKeys = listOf<MyPair<String, Any>>(MyPair("ds_version", 3L), MyPair("welcome_text", "Hello"))
    val fetchResults = mutableListOf<Boolean>()
    /**
     * Created on first use, so every caller of getBillingManager gets this one manager.
     */
    private val billing by lazy { BillingClientManager(this) }
    private val referrer by lazy { ReferrerManager(this, Firebase.analytics) }

    override fun getPublicKeyOfGoogle() = ""
    override fun getJsonVerifyPurchase() = 0
    override fun getBillingManager() = billing
    override fun getReferrerManager() = referrer
    override fun getDirectStoreJsonConfig() = RemoteConfigKeys.storeConfig.second.toString()
    override fun getIapItemJsonConfig() = RemoteConfigKeys.itemStoreConfig.second.toString()
    override fun allowLoggingEventTracking() = true
    override fun applyTestVersion() = true
    override fun getRemoteConfigDefault(): Int? = null
    override fun getRemoteConfigList() = appKeys

    /**
     * Appends only the fetch outcome, one entry per callback, so a test can check whether any
     * fetch succeeded.
     */
    override fun remoteConfigFetched(loadFromPreviousVersion: Boolean, configUpdated: Boolean, fetchSuccess: Boolean) {
        fetchResults += fetchSuccess
    }
}
