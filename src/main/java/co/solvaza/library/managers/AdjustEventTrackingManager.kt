/*
 * Forwards analytics events, purchases and ad revenue to the Adjust SDK. init builds a single
 * manager held in the companion, starts Adjust through initAdjust, and callers later reach it with
 * getInstance. Event names are turned into Adjust tokens through a map that addEventTokens can
 * extend after init. Each tracking method does its work on a new IO coroutine, and every
 * trackEvent and trackAdRevenue call happens only while isReady holds.
 */
package co.solvaza.library.managers

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.adjust.sdk.LogLevel
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdjustAppSecret
import unnamed.AnalyticsEvent

class AdjustEventTrackingManager(
    private val app: Application,
    private val appToken: String?,
    private val enabled: Boolean,
    private val eventTokens: HashMap<String, String>?,
    private val environment: String,
    private val appSecret: AdjustAppSecret?
) {
    private val preference by lazy { BaseSharePreference(app) }

    // Tracking needs an app token and must be switched on
    val isReady get() = !appToken.isNullOrEmpty() && enabled

    private fun lookupToken(eventName: String?): String? {
        // Returns null when no token map was given or the name has no entry, and logEvent and
        // logEventPayment then skip trackEvent.
        return eventTokens?.get(eventName);
    }

    fun initAdjust() {
        if (!isReady) {
            return
        }
        // The environment string is passed to Adjust as given.
        val config = AdjustConfig(app, appToken, environment)
        config.setPreinstallTrackingEnabled(true)
        config.setLogLevel(LogLevel.VERBOSE)

        // A signing secret is set only when one was supplied.
        appSecret?.let {
            config.setAppSecret(
                it.signatureData,
                it.signatureApp, it.signatureLibrary, it.signaturePackage, it.signatureKey
            )

        }
        Adjust.onCreate(config)
    }

    fun logEvent(event: AnalyticsEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            val token = lookupToken(event.name)
            val adjustEvent = AdjustEvent(token)
            // Event params go out as partner parameters here and as callback parameters in
            // logEventPayment.
            adjustEvent.partnerParameters = event.params
            // The event is built even without a token, but it is sent only when a token exists and
            // tracking is ready.
            if (isReady && !token.isNullOrEmpty()) {
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    fun logEventPayment(event: AnalyticsEvent, isLifeTime: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val token = lookupToken(event.name)
            val adjustEvent = AdjustEvent(token)
            adjustEvent.callbackParameters = event.params

            // Revenue data is attached when there is either an order id or a price; a missing
            // price counts as 0.0.
            if (!event.orderId.isNullOrEmpty() || event.price != null) {
                val price = event.price ?: 0.0
                adjustEvent.orderId = event.orderId
                if (isLifeTime) {
                    adjustEvent.currency = event.currency
                    // A lifetime purchase of 4.99 is reported as revenue 4.99 on the event itself.
                    adjustEvent.revenue = price
                } else {
                    // toLong drops the fractional part, so a price of 4.99 becomes 4.
                    val playStoreSub = AdjustPlayStoreSubscription(
                        price.toLong(),
                        event.currency,
                        event.sku,
                        event.orderId,
                        event.signature,
                        event.purchaseToken
                    )
                    // A missing purchase time is sent as 0.
                    playStoreSub.setPurchaseTime(event.purchaseTime ?: 0)
                    Adjust.trackPlayStoreSubscription(playStoreSub)
                }
            }
            if (isReady && !token.isNullOrEmpty()) {
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    fun trackAdRevenue(value: AdValue?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isReady && value != null) {
                val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                // AdMob reports micros, so 2_500_000 becomes 2.5 in the given currency.
                adjustAdRevenue.setRevenue(value.valueMicros / 1_000_000.0, value.currencyCode)
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
        }
    }

    fun trackAdRevenueForMax(value: MaxAd?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isReady && value != null) {
                val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
                // Currency is fixed to USD; network, ad unit and placement are taken from the
                // MaxAd.
                adjustAdRevenue.setRevenue(value.revenue, "USD")
                adjustAdRevenue.setAdRevenueNetwork(value.networkName)
                adjustAdRevenue.setAdRevenueUnit(value.adUnitId)
                adjustAdRevenue.setAdRevenuePlacement(value.placement)
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
        }
    }

    companion object {
        /**
         * Replaced on each init; null until init runs.
         */
        private var instance: AdjustEventTrackingManager? = null

        fun init(
            app: Application,
            appToken: String?,
            enabled: Boolean,
            eventTokens: HashMap<String, String>?,
            environment: String,
            appSecret: AdjustAppSecret?
        ) {
            setInstance(
                AdjustEventTrackingManager(
                    app,
                    appToken,
                    enabled,
                    eventTokens,
                    environment,
                    appSecret
                )
            )
            getInstance()?.initAdjust()
        }

        /**
         * Writes go into the same map object passed to init, and an existing key is overwritten.
         * Nothing is stored when there is no instance or it was built with a null map.
         */
        fun addEventTokens(event: HashMap<String, String>) {
            event.forEach { (key, value) ->
                getInstance()?.eventTokens?.put(key, value)
            }
        }

        fun getInstance(): AdjustEventTrackingManager? {
            return instance
        }

        fun setInstance(value: AdjustEventTrackingManager?) {
            // Replaces the instance without calling initAdjust.
            instance = value
        }
    }
}
