/*
 * Analytics event named rewardedAds_Earned_Money, carrying the ad's currency code, precision type
 * and value in micros as strings.
 */
package unnamed

import com.google.android.gms.ads.AdValue

class RewardedEarnedMoneyEvent(adValue: AdValue) : AnalyticsEvent(
    "rewardedAds_Earned_Money",
    mapOf(
        "currencyCode" to adValue.currencyCode,
        "precisionType" to adValue.precisionType.toString(),
        "valueMicros" to adValue.valueMicros.toString()
    )
)
