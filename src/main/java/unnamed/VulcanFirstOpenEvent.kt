/*
 * Analytics event named "vulcan_first_open" that always carries FA_conversion set to "1".
 */
package unnamed

class VulcanFirstOpenEvent : AnalyticsEvent("vulcan_first_open", mapOf("FA_conversion" to "1"))
