package unnamed

import co.solvaza.library.managers.EventInfo

/** Analytics: the sheet to enter a group code was opened. */
class EnterCodeSheetOpenedEvent : EventInfo(
    name = "print_share_enter_code",
    params = emptyMap()
)
