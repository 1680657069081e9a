package unnamed

import co.solvaza.library.managers.EventInfo

/** Analytics: the sheet to create a print-share group was opened. */
class CreateGroupSheetOpenedEvent : EventInfo(
    name = "print_share_create_group",
    params = emptyMap()
)
