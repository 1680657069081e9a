package unnamed

/** A printer brand's setup guide opened from the help center. */
class HelpCenterConnectPrintEvent(deviceType: String) : AnalyticsEvent(
    "help_center_connect_print",
    mapOf("device_type" to deviceType)
)
