/*
 * Builds the ad_inter_impr event; extraInfo is merged after ads_condition, so an ads_condition key
 * in extraInfo replaces it.
 */
package co.solvaza.library.objects

import co.solvaza.library.managers.EventInfo

data class AdInterstitialImpression(val adsCondition: String, val extraInfo: Map<String, String>) :
    EventInfo(
        name = "ad_inter_impr",
        params = mapOf<String, String>("ads_condition" to adsCondition).plus(extraInfo)
    )
