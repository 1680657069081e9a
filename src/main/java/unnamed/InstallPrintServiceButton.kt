package unnamed

import co.solvaza.printer.base_lib.management.Button
import java.util.Locale

/**
 * Reports the button's name, lowercased using the root locale.
 */
class InstallPrintServiceButton(buttonName: Button) :
    AnalyticsEvent(
        name = "install_print_service_button",
        params = mapOf("button_name" to buttonName.name.lowercase(Locale.ROOT)),
    )
