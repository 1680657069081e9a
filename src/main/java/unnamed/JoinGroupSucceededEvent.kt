package unnamed

import co.solvaza.library.managers.EventInfo
import co.solvaza.printer.base_lib.management.PrintShareMemberJoinGroupAction
import co.solvaza.printer.base_lib.management.SUCCESS
import java.util.Locale

/** Analytics: a member joined a group, by its code or its QR code. */
class JoinGroupSucceededEvent(
    action: PrintShareMemberJoinGroupAction,
) : EventInfo(
    name = "print_share_member_join_group",
    params = mapOf(
        "action" to action.name.lowercase(Locale.ROOT),
        "result" to SUCCESS,
    )
)
