package unnamed

/**
 * Entries in extraInfo replace ds_condition when they use the same key.
 */
data class DsCloseEvent(
    val dsCondition: String,
    val extraInfo: Map<String, String>
) : AnalyticsEvent(
    eventName = "ds_close",
    mergedParams = mapOf("ds_condition" to dsCondition) + extraInfo
)
