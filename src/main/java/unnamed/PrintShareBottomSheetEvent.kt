package unnamed

import co.solvaza.library.managers.EventInfo
import co.solvaza.printer.base_lib.management.PrintShareBottomSheetAction
import java.util.Locale

/** Analytics: a file is printed on this device's printer or sent to a group. */
class PrintShareBottomSheetEvent(
    action: PrintShareBottomSheetAction,
) : EventInfo(
    name = "print_share_bottom_sheet",
    params = mapOf(
        "action" to action.name.lowercase(Locale.ROOT),
    )
)
