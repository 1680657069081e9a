/*
 * Builds a home_screen event, the same event name HomeScreenFeatureEvent uses, that carries
 * connection status, print service, device name and device type unchanged.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class HomeScreenPrinterEvent(
    connectPrinterStatus: String,
    didPrintService: String,
    deviceName: String,
    deviceType: String
) : EventInfo(
    name = "home_screen",
    params = mapOf(
        "connect_printer_status" to connectPrinterStatus,
        "did_print_service" to didPrintService,
        "device_name" to deviceName,
        "device_type" to deviceType
    )
)
