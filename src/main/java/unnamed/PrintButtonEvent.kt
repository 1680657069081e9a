package unnamed

import co.solvaza.printer.base_lib.management.PrintButton
import java.util.Locale

/** A print job started from the given feature. */
class PrintButtonEvent(feature: PrintButton) : AnalyticsEvent(
    "print_button",
    mapOf("feature_name" to feature.name.lowercase(Locale.ROOT))
)
