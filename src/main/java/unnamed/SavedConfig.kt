package unnamed

/** The paywall a purchase flow started from, kept so that its purchase events name it. */
class SavedConfig(
    val pageName: String? = null,
    val dsName: String? = null,
    val dsCondition: String? = null,
    val extraInfo: Map<String, String>? = null
)
