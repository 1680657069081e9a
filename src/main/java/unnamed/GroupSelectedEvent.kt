package unnamed

import co.solvaza.printer.data.firebase.entity.Group

/** Bus message: a group was opened, from the home or from a full list, as its host or a member. */
class GroupSelectedEvent(
    val group: Group,
    val isFromSeeMore: Boolean = false,
    val isHost: Boolean = false,
)

/** The group screen's name for the opened group. */
typealias GroupDetail = GroupSelectedEvent
