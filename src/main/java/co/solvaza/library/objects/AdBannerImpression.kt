/*
 * Builds the ad_banner_impr event; extraInfo is merged after page_name, so a page_name key in
 * extraInfo replaces it.
 */
package co.solvaza.library.objects

import co.solvaza.library.managers.EventInfo

data class AdBannerImpression(val pageName: String, val extraInfo: Map<String, String>) :
    EventInfo(
        name = "ad_banner_impr",
        params = mapOf<String, String>("page_name" to pageName).plus(extraInfo)
    )
