/*
 * Interstitial impression event; an extraInfo entry keyed "ads_condition" replaces adsCondition.
 */
package unnamed

data class AdInterstitialImpression(val adsCondition: String, val extraInfo: Map<String, String>) : AnalyticsEvent(
    name = "ad_inter_impr",
    params = mapOf("ads_condition" to adsCondition) + extraInfo
)
