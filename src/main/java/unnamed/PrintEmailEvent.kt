package unnamed

/** The print-webmail feature opened from home. */
class PrintEmailEvent : AnalyticsEvent("print_email", emptyMap())
