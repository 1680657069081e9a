package unnamed

/** A direct store opened at launch, and whether the remote config had loaded by then. */
class AtLaunchEvent(isRemoteConfigLoaded: Boolean) : AnalyticsEvent(
    "ds_at_launch",
    mapOf("remote_config_loaded" to isRemoteConfigLoaded.toString())
)
