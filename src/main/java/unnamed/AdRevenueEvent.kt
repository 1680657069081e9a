/*
 * Defines the analytics event named ad_revenue, which is sent with no parameters.
 */
package unnamed

internal class AdRevenueEvent : AnalyticsEvent("ad_revenue", emptyMap())
