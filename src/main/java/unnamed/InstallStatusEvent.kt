package unnamed

import co.solvaza.printer.base_lib.management.Status
import java.util.Locale

/** Whether the print plugin got installed. */
class InstallStatusEvent(status: Status) : AnalyticsEvent(
    "install_status",
    mapOf("status" to status.name.lowercase(Locale.ROOT))
)
