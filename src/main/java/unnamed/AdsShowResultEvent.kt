/*
 * Builds an analytics event recording the result of an ad show, keyed by enum names.
 */
package unnamed

import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeAdsSupplier

/**
 * Supplier defaults to ADMOB when omitted.
 */
class AdsShowResultEvent(adsType: TypeAds, status: StatusShowAds,  supplier: TypeAdsSupplier = TypeAdsSupplier.ADMOB): AnalyticsEvent(
    name = "vulcan_show_ads_result",
    params = mapOf(
        "adsType" to adsType.name,
        "status" to status.name,
        "supplier" to supplier.name
    )
)
