package unnamed

/** The user allowed installs from this app, so the plugin install can go on. */
object InstallPermissionGrantedEvent
