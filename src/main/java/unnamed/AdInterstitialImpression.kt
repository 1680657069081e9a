package unnamed

data class AdInterstitialImpression(val adsCondition: String, val extraInfo: Map<String, String>) : AnalyticsEvent(
    key = "ad_inter_impr",
    params = mapOf("ads_condition" to adsCondition) + extraInfo
)
