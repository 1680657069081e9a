package unnamed

/** The user allowed the app to install the print plugin. */
class InstallAllowedEvent : AnalyticsEvent("install_allowed", emptyMap())
