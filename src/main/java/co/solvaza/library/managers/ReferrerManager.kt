/*
 * Fetches the Google Play install referrer once, passes the raw referrer string to an optional
 * callback, and copies its UTM parameters into Firebase Analytics user properties. getReferrerInfo
 * checks a stored boolean flag, sets it, then opens the client built at construction. The listener
 * reads the referrer only when setup reports OK, and ends the connection on each path it handles.
 */
package co.solvaza.library.managers

import android.app.Application
import android.net.Uri
import unnamed.getAppPreferences
import unnamed.showLog
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The application backs the preferences and the referrer client, the analytics instance receives
 * the user properties, and the optional callback gets the raw referrer string.
 */
class ReferrerManager(
    private val app: Application,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val referrerUrlCallback: ((String) -> Unit)? = null
) {
    private val referrerClient = InstallReferrerClient.newBuilder(app).build()

    /**
     * Query parameter names looked up in the referrer; each value found is stored under the same
     * name prefixed with Android_.
     */
    companion object {
        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_TERM = "utm_term"
        private const val UTM_CONTENT = "utm_content"
        private const val UTM_CAMPAIGN = "utm_campaign"
    }

    fun getReferrerInfo() {
        val preferences = BaseSharePreference(app)
        // Check if referrer has been processed. If not, start connection to get referrer info.
        val sharePref = preferences.context.getAppPreferences()
        val isReferrerProcessed: Boolean =
            sharePref.getBoolean("PREF_REFERRAL_INFO", false)

        // The flag is written before connecting, so later calls skip the fetch even when this
        // attempt fails or finds no referrer.
        if (isReferrerProcessed) {
            // Referrer already processed.
        } else {
            // Mark referrer has been processed
            preferences.storeData("PREF_REFERRAL_INFO", true)
            // Start connection to get referrer info from Google Play
            try {
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Only OK is read; any other response code falls through to the
                        // endConnection call after the when.
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                // Connection established.
                                try {
                                    val response: ReferrerDetails = referrerClient.installReferrer
                                    val referrerUrl: String = response.installReferrer
                                    showLog("referrerUrl=${referrerUrl}")
                                    // The callback receives the unparsed referrer before any UTM
                                    // values are extracted.
                                    referrerUrlCallback?.invoke(referrerUrl)
                                    // The referrer arrives as a bare query string, so it is
                                    // appended after a '?' to let Uri parse it; for example
                                    // utm_source=google&utm_medium=cpc yields
                                    // Android_utm_source=google and Android_utm_medium=cpc, while
                                    // absent parameters set nothing.
                                    val uri: Uri = Uri.parse("http://example.com/pro?$referrerUrl")
                                    // Set user properties in Firebase Analytics
                                    uri.getQueryParameter(UTM_SOURCE)?.let {
                                        showLog("$UTM_SOURCE: $it")
                                        firebaseAnalytics.setUserProperty("Android_$UTM_SOURCE", it)
                                    }
                                    uri.getQueryParameter(UTM_MEDIUM)?.let {
                                        showLog("$UTM_MEDIUM: $it")
                                        firebaseAnalytics.setUserProperty("Android_$UTM_MEDIUM", it)
                                    }
                                    uri.getQueryParameter(UTM_TERM)?.let {
                                        showLog("$UTM_TERM: $it")
                                        firebaseAnalytics.setUserProperty("Android_$UTM_TERM", it)
                                    }
                                    uri.getQueryParameter(UTM_CONTENT)?.let {
                                        showLog("$UTM_CONTENT: $it")
                                        firebaseAnalytics.setUserProperty("Android_$UTM_CONTENT", it)
                                    }
                                    uri.getQueryParameter(UTM_CAMPAIGN)?.let {
                                        showLog("$UTM_CAMPAIGN: $it")
                                        firebaseAnalytics.setUserProperty(
                                            "Android_$UTM_CAMPAIGN",
                                            it
                                        )
                                    }
                                    // End connection after getting referrer info.
                                    referrerClient?.endConnection()
                                } catch (e: Exception) {
                                    // A failure while reading or parsing the referrer is only
                                    // printed; the connection is still ended below.
                                    e.printStackTrace()
                                }
                            }
                        }
                        referrerClient?.endConnection()
                    }

                    // On disconnect the connection is ended rather than retried, and the stored
                    // flag stays set.
                    override fun onInstallReferrerServiceDisconnected() {
                        // Connection disconnected.
                        referrerClient?.endConnection()
                    }
                })
            } catch (e: Exception) {
                // If startConnection itself throws, the connection is ended and the error only
                // printed.
                referrerClient?.endConnection()
                e.printStackTrace()
            }
        }
    }
}
