package unnamed

/** Bus message: this device was removed from the open group. */
class DeviceRemovedEvent(val deviceId: String)
