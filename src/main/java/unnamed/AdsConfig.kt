package unnamed

/**
 * The Amazon Publisher Services ids that bid into the ad requests: the app id and the slot of
 * each format. The ad managers read them under their own names.
 */
class AdsConfig(
    val amazonAppId: String? = null,
    val amazonBannerSlotId: String? = null,
    val amazonInterstitialSlotId: String? = null,
    val amazonRewardedSlotId: String? = null
) {
    val appKey: String? get() = amazonAppId
    val bannerSlotId: String? get() = amazonBannerSlotId
    val interstitialSlotId: String? get() = amazonInterstitialSlotId
    val rewardedSlotId: String? get() = amazonRewardedSlotId

    fun appId() = amazonAppId
    fun bannerUnitId() = amazonBannerSlotId
    fun interstitialUnitId() = amazonInterstitialSlotId
    fun rewardUnitId() = amazonRewardedSlotId
}

typealias AmazonAdsConfig = AdsConfig
typealias AdUnitConfig = AdsConfig
