package unnamed

/** Sent once, at the first open: whether the app runs on a tablet or a phone. */
class DeviceTypeEvent(isTablet: Boolean) : AnalyticsEvent(
    "device_type",
    mapOf("device_type" to if (isTablet) "tablet" else "phone")
)
