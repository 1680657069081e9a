package unnamed

import co.solvaza.printer.base_lib.localevent.HelpCenterType
import java.util.Locale

/** A help-center topic tapped. */
class HelpCenterEvent(action: HelpCenterType) : AnalyticsEvent(
    "help_center",
    mapOf("help_center_action" to action.name.lowercase(Locale.ROOT))
)
