package unnamed

/** The in-app review prompt, shown on the given page and flow. */
class ReviewEvent(pageName: String, flow: String, networkType: String, extraInfo: Map<String, String>) : AnalyticsEvent(
    "rating_popup",
    mapOf("page_name" to pageName, "flow" to flow, "network_type" to networkType) + extraInfo
)
