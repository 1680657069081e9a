/*
 * Analytics event named "ads_rewards_click" that always carries a single parameter, click set to
 * "1".
 */
package unnamed

class AdsRewardsClickEvent : AnalyticsEvent("ads_rewards_click", mapOf("click" to "1"))
