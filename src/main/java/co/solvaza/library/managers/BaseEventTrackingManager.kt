/*
 * Forwards analytics events to Firebase, to Facebook when a logger is given, and to AppsFlyer when
 * the application enables it. It also collects small ad-revenue amounts in shared preferences
 * until they reach a threshold, then reports the total. A single instance is created by initialize
 * and read back through getInstance, which returns null until initialize has run. Each logging
 * method launches its work on a new IO coroutine, so calls return at once and sends may finish out
 * of order.
 */
package co.solvaza.library.managers

import android.app.Application
import android.os.Bundle
import co.solvaza.library.views.BaseApplication
import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

import unnamed.AdRevenueOtherCurrencyEvent
import unnamed.AnalyticsEvent
import unnamed.logMessage

/**
 * allowLogEvent gates only logEvent; the USD and AppLovin revenue events go straight to Firebase
 * whatever it or eventRate holds.
 */
class BaseEventTrackingManager(
    private val application: Application,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookAnalytics: AppEventsLogger?,
    private val allowLogEvent: Boolean
) {
    /**
     * Created on first use; both revenue paths read and write the same REVENUE_CACHE key through
     * it.
     */
    val baseSharePreference by lazy {
        BaseSharePreference(application)
    }

    companion object {
        private var instance: BaseEventTrackingManager? = null
        fun getInstance(): BaseEventTrackingManager? {
            return instance
        }

        fun initialize(
            application: Application,
            firebaseAnalytics: FirebaseAnalytics,
            appEventsLogger: AppEventsLogger?,
            allowLogEvent: Boolean
        ) {
            // Calling initialize again replaces the instance; callers holding the earlier one keep
            // using it.
            instance = BaseEventTrackingManager(
                application,
                firebaseAnalytics,
                appEventsLogger,
                allowLogEvent
            )
        }
    }

    /**
     * revenueThreshold is used for handling money received by ads, which is a small number, will be collected in shared preferences then send event to firebase
     */
    private var revenueThreshold: Float = 0.01f

    /** The share of events that are sent, from the remote config; 1 sends every event. */
    private var eventRate: Float = 1f

    /**
     * The rate is compared against Random.nextFloat in [0, 1): 0.25 sends about a quarter of
     * events, 0 or below sends none, 1 or above sends all.
     */
    fun setEventRate(eventRate: Float) {
        this.eventRate = eventRate
    }

    fun setAppVersion(currentAppVersion: String) {
        logMessage("current_app_version: $currentAppVersion")
        firebaseAnalytics.setUserProperty("current_app_version", currentAppVersion)
    }

    fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserSegmentName(userSegmentName: String) {
        logMessage("user_segment_name: $userSegmentName")
        firebaseAnalytics.setUserProperty("user_segment_name", userSegmentName)
    }

    fun logEvent(event: AnalyticsEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            // One draw per call, so a sampled event reaches every destination or none of them.
            if (allowLogEvent && Random.nextFloat() < eventRate) {
                val builder = ParametersBuilder()
                for ((key, value) in event.params) {
                    logMessage("firebase ${event.name} - $key - $value")
                    builder.param(key, value)
                }
                firebaseAnalytics.logEvent(event.name, builder.bundle)
                facebookAnalytics?.let { logger ->
                    val bundle = Bundle()
                    for ((key, value) in event.params) {
                        logMessage("facebook ${event.name} - $key - $value")
                        // The same params, already known to be strings here, are copied into a
                        // plain Bundle for the Facebook logger.
                        bundle.putString(key, value)
                    }
                    logger.logEvent(event.name, bundle)
                }
                if (BaseApplication.isAppsFlyerEnabled()) {
                    // AppsFlyer takes the params map as it is, with no Bundle conversion.
                    AppsFlyerLib.getInstance()
                        .logEvent(application.applicationContext, event.name, event.params)
                }
            }
        }
    }

    fun analyzeCustomEventRevenueForApplovin(ad: MaxAd?, event: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Locking on the manager stops two revenue callbacks from reading the same cached sum
            // and losing one amount. With threshold 0.01, cache 0.004 and ad revenue 0.007, the
            // sum 0.011 is logged and the cache reset to 0.
            ad?.let { synchronized(this@BaseEventTrackingManager) {
                val currentRevenue = baseSharePreference.getData("REVENUE_CACHE", 0.0)
                val tempRevenue = it.revenue + currentRevenue
                if (tempRevenue >= revenueThreshold) {
                    logCustomEventRevenueForApplovin(it, tempRevenue, event)
                    baseSharePreference.storeData("REVENUE_CACHE", 0f)
                } else {
                    baseSharePreference.storeData("REVENUE_CACHE", tempRevenue)
                }
            } }
        }
    }

    fun analyzeCustomEventRevenue(adValue: AdValue?, event: String) {
        CoroutineScope(Dispatchers.IO).launch {
            adValue?.let { synchronized(this@BaseEventTrackingManager) {
                // valueMicros is in millionths of the currency: 5000 micros gives 0.005, which
                // with an empty cache stays below 0.01 and is stored.
                val currentRevenue =
                    it.valueMicros.toFloat() / 1000000 + baseSharePreference.getData("REVENUE_CACHE", 0.0f)
                if (currentRevenue >= revenueThreshold) {
                    // The currency code is passed on; logCustomEventRevenue decides how a non-USD
                    // total is sent.
                    logCustomEventRevenue(event, currentRevenue, it.currencyCode)
                    baseSharePreference.storeData("REVENUE_CACHE", 0f)
                } else {
                    baseSharePreference.storeData("REVENUE_CACHE", currentRevenue)
                }
            } }
        }
    }

    fun getRevenueThreshold(): Float {
        return revenueThreshold
    }

    /**
     * Shared by both revenue paths and read on each accumulation check, so a change applies from
     * the next ad.
     */
    fun setRevenueThreshold(revenueThreshold: Float) {
        this.revenueThreshold = revenueThreshold
    }

    /**
     * The currency is always reported as USD and the amount as given; no threshold check happens
     * here.
     */
    fun logCustomEventRevenueForApplovin(ad: MaxAd, tempRevenue: Double, eventName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val bundle: Bundle = Bundle().apply {
                putString("ad_platform", "appLovin")
                putString("ad_source", ad.networkName)
                putString("ad_format", ad.format.label)
                putString("ad_unit_name", ad.adUnitId)
                putDouble("value", tempRevenue)
                putString("currency", "USD")
            }
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    private fun logCustomEventRevenue(eventName: String, currentRevenue: Float, currencyCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            if (currencyCode == "USD") {
                val bundle: Bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
                    putDouble(FirebaseAnalytics.Param.VALUE, currentRevenue.toDouble())
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            } else {
                // Non-USD totals go through logEvent, so unlike USD ones they depend on
                // allowLogEvent and eventRate sampling.
                logEvent(AdRevenueOtherCurrencyEvent(currencyCode, currentRevenue))
            }
        }
    }
}
