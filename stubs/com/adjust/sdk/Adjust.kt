/*
 * Stand-in for the Adjust attribution SDK (v4 API, com.adjust.sdk), which no registry here serves.
 * Only the members the app calls; nothing is sent anywhere: what would be tracked is written to the log.
 */
package com.adjust.sdk

import android.content.Context
import android.util.Log

enum class LogLevel { VERBOSE }

class AdjustConfig(val context: Context, val appToken: String?, val environment: String) {
    /**
     * These three setters keep nothing in this stub, unlike the Adjust SDK, which applies them to
     * the tracker it starts from this config.
     */
    fun setPreinstallTrackingEnabled(enabled: Boolean) {}

    fun setLogLevel(level: LogLevel) {}

    fun setAppSecret(secretId: Long, info1: Long, info2: Long, info3: Long, info4: Long) {}

    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

class AdjustEvent(val eventToken: String?) {
    var partnerParameters: Map<String, String>? = null
    var callbackParameters: Map<String, String>? = null
    var orderId: String? = null
    var currency: String? = null
    var revenue: Double? = null

    override fun toString() = "event $eventToken, revenue $revenue $currency, order $orderId"
}

class AdjustPlayStoreSubscription(
    val price: Long,
    val currency: String?,
    val sku: String?,
    val orderId: String?,
    val signature: String?,
    val purchaseToken: String?
) {
    private var purchaseTime = 0L

    fun setPurchaseTime(time: Long) {
        purchaseTime = time
    }

    override fun toString() = "subscription $sku, price $price $currency, order $orderId, bought at $purchaseTime"
}

class AdjustAdRevenue(val source: String) {
    private var details = ""

    fun setRevenue(revenue: Double?, currency: String?) {
        details += " revenue $revenue $currency"
    }

    fun setAdRevenueNetwork(network: String?) {
        details += " network $network"
    }

    fun setAdRevenueUnit(unit: String?) {
        details += " unit $unit"
    }

    fun setAdRevenuePlacement(placement: String?) {
        details += " placement $placement"
    }

    override fun toString() = "ad revenue from $source:$details"
}

object Adjust {
    private const val TAG = "Adjust"

    /**
     * Only logs here; the Adjust SDK starts its tracker and session handling from the config.
     */
    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        Log.i(TAG, "started for ${config.environment}")
    }

    @JvmStatic
    fun onResume() {
        Log.d(TAG, "session resumed")
    }

    @JvmStatic
    fun onPause() {
        Log.d(TAG, "session paused")
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        Log.i(TAG, "track $event")
    }

    @JvmStatic
    fun trackPlayStoreSubscription(subscription: AdjustPlayStoreSubscription) {
        Log.i(TAG, "track $subscription")
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        Log.i(TAG, "track $adRevenue")
    }
}
