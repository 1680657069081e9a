/*
 * Analytics event named ds_close whose params put ds_condition first, then every extraInfo entry.
 */
package unnamed

data class DsCloseEvent(
    val dsCondition: String,
    val extraInfo: Map<String, String>
) : AnalyticsEvent(
    name = "ds_close",
    params = mapOf("ds_condition" to dsCondition) + extraInfo
)
