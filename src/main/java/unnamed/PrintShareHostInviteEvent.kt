package unnamed

import co.solvaza.library.managers.EventInfo
import co.solvaza.printer.base_lib.management.PrintShareHostInviteOption
import java.util.Locale

/** Analytics: the host invited members, by copying the code or sharing the QR code. */
class PrintShareHostInviteEvent(
    option: PrintShareHostInviteOption,
) : EventInfo(
    name = "print_share_host_invite",
    params = mapOf(
        "option" to option.name.lowercase(Locale.getDefault()),
    )
)
