package unnamed

/** This build's signature matches none of the genuine ones. */
class ModifiedAppEvent(versionName: String) : AnalyticsEvent(
    "modified_app",
    mapOf("version_name" to versionName)
)
