package unnamed

import co.solvaza.library.managers.EventInfo
import co.solvaza.printer.base_lib.management.FAIL
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import java.util.Locale

/** Analytics: joining a group failed. */
class JoinGroupFailedEvent(
    action: PrintShareMemberJoinGroupAction,
) : EventInfo(
    name = "print_share_member_join_group",
    params = mapOf(
        "action" to action.name.lowercase(Locale.ROOT),
        "result" to FAIL,
    )
)
