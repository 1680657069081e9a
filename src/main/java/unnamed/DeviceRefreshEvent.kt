package unnamed

/** Bus message: a member device of the open group was listed again. */
class DeviceRefreshEvent(val deviceId: String)
