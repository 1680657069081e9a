package unnamed

/** Bus message: a group of this device changed, e.g. its name. */
class GroupChangedEvent(val groupId: String, val name: String)
