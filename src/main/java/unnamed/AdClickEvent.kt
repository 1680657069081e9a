/*
 * Analytics event recording an ad click, tagged with its ads type.
 */
package unnamed

class AdClickEvent(adsType: String) : AnalyticsEvent(
    name = "vulcan_ad_click",
    params = mapOf("adsType" to adsType)
)
