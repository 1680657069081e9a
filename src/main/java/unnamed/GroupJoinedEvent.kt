package unnamed

import co.solvaza.printer.data.firebase.entity.Group

/** Bus message: a group was found by its code, to be joined. */
class GroupJoinedEvent(val group: Group?)
