package unnamed

/** Extra parameters that a banner's impression and click events carry. */
class BannerExtraTrackingInfo(
    val impressionInfo: Map<String, String> = emptyMap(),
    val clickInfo: Map<String, String> = emptyMap()
)

typealias BannerTrackingInfo = BannerExtraTrackingInfo
