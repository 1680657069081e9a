package unnamed

/** Bus message: the host deleted the group that is open. */
object GroupDeletedEvent
