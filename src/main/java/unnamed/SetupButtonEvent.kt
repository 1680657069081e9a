package unnamed

import co.solvaza.printer.base_lib.management.Status
import java.util.Locale

/** The setup guide opened from the no-printer screen, with whether a print plugin is installed. */
class SetupButtonEvent(status: Status) : AnalyticsEvent(
    "setup_button",
    mapOf("status" to status.name.lowercase(Locale.ROOT))
)
