/*
 * Builds the vulcan_ads_fail analytics event from an ad supplier, ad type, error text and ad id.
 * The supplier defaults to ADMOB.
 */
package unnamed

import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeAdsSupplier

internal class AdsFailEvent(
    adsSupplier: TypeAdsSupplier = TypeAdsSupplier.ADMOB,
    adsType: TypeAds,
    error: String,
    adsId: String
) : AnalyticsEvent(
    name = "vulcan_ads_fail",
    params = mapOf(
        "supplier" to adsSupplier.name,
        "adsType" to adsType.name,
        "error" to if (error.length > 100) {
            /**
             * Error text is capped at 100 characters, so a 250-character message keeps only its
             * first 100.
             */
            error.substring(0, 100)
        } else {
            error
        },
        "adsId" to adsId
    )
)
