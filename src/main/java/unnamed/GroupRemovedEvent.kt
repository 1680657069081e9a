package unnamed

/** Bus message: a group is no longer among this device's groups. */
class GroupRemovedEvent(val groupId: String)
