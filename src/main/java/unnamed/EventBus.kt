package unnamed

import co.solvaza.library.managers.AdjustEventTrackingManager
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.objects.TypeAds
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The analytics dispatcher: each event goes to the trackers of BaseEventTrackingManager (Firebase,
 * Facebook, AppsFlyer) and to Adjust. The remote event config can switch single events off.
 */
object EventBus {
    @Volatile
    private var disabledEvents: Set<String> = emptySet()

    fun post(event: AnalyticsEvent) {
        if (event.name in disabledEvents) return
        BaseEventTrackingManager.getInstance()?.logEvent(event)
        AdjustEventTrackingManager.getInstance()?.logEvent(event)
    }

    fun append(event: AnalyticsEvent) = post(event)

    /** A purchase: logged like any event, and reported to Adjust with its revenue. */
    fun postLifetime(event: AnalyticsEvent, isLifetime: Boolean) {
        if (event.name in disabledEvents) return
        BaseEventTrackingManager.getInstance()?.logEvent(event)
        AdjustEventTrackingManager.getInstance()?.logEventPayment(event, isLifetime)
    }

    /** Revenue paid for an AdMob ad of the given type. */
    fun logPaidEvent(adValue: AdValue, ad_name: TypeAds) {
        if (revenueEventName(ad_name) in disabledEvents) return
        BaseEventTrackingManager.getInstance()?.analyzeCustomEventRevenue(adValue, revenueEventName(ad_name))
        AdjustEventTrackingManager.getInstance()?.trackAdRevenue(adValue)
    }

    /** Revenue paid for an AppLovin MAX ad of the given type. */
    fun trackRevenue(ad: MaxAd, adType: TypeAds) {
        if (revenueEventName(adType) in disabledEvents) return
        BaseEventTrackingManager.getInstance()?.analyzeCustomEventRevenueForApplovin(ad, revenueEventName(adType))
        AdjustEventTrackingManager.getInstance()?.trackAdRevenueForMax(ad)
    }

    /**
     * The remote event config: a JSON object of event names, where false switches that event
     * off, e.g. {"ad_revenue": false}. An empty or unreadable config switches none off.
     */
    fun updateConfig(config: String) {
        disabledEvents = try {
            Gson().fromJson<Map<String, Boolean>>(config, object : TypeToken<Map<String, Boolean>>() {}.type)
                ?.filterValues { !it }?.keys ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    private fun revenueEventName(type: TypeAds) = "ad_revenue_${type.name.lowercase()}"
}
