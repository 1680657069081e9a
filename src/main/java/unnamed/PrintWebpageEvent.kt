package unnamed

/** The print-web-page feature opened from home. */
class PrintWebpageEvent : AnalyticsEvent("print_webpage", emptyMap())
