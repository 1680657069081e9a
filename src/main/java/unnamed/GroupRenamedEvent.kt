package unnamed

/** Bus message: the host renamed a group. */
class GroupRenamedEvent(val groupId: String, val name: String)
