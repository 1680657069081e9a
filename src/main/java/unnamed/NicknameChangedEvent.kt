package unnamed

/** Bus message: the name a group shows for a member device, for its requests to show it too. */
class NicknameChangedEvent(val userId: String, val nickname: String)

/** The requests screen's name for the same message. */
typealias NicknameUpdatedEvent = NicknameChangedEvent
