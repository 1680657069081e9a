package unnamed

import co.solvaza.library.managers.EventInfo
import co.solvaza.printer.base_lib.management.PrintShareHostPrintRequestOption
import java.util.Locale

/** Analytics: the host printed or denied a print request. */
class PrintShareHostPrintRequestEvent(
    option: PrintShareHostPrintRequestOption,
) : EventInfo(
    name = "print_share_host_print_request",
    params = mapOf(
        "option" to option.name.lowercase(Locale.ROOT),
    )
)
