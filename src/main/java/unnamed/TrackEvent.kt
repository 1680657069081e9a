package unnamed

/** A product chosen on a paywall; the event is named by the paywall's condition. */
class TrackEvent(productId: String, eventName: String, extraInfo: Map<String, String>) : AnalyticsEvent(
    eventName,
    mapOf("product_id" to productId) + extraInfo
)
