package unnamed

/** Bus message: a device joined the group that is open. */
class AddMemberEvent(val memberId: String)
