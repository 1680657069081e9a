package unnamed

/** Bus message: the app's system settings were opened, to grant a permission. */
object AppSettingsOpened
