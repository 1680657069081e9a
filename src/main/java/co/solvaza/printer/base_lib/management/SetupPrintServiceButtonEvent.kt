/*
 * Builds the setup_print_service_button EventInfo, storing the given name under
 * print_service_name.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class SetupPrintServiceButtonEvent(printServiceName: String) : EventInfo(
    "setup_print_service_button",
    mapOf("print_service_name" to printServiceName)
)
