package unnamed

import co.solvaza.library.managers.EventInfo

/** Analytics: a group code was typed in. */
class EnterCodeByCodeEvent : EventInfo(
    name = "print_share_enter_code_by_code",
    params = emptyMap()
)
