/*
 * Builds a device_selected event from the print service value and the twelve brand keys that
 * getPrinterInfoMap returns, merged into one map.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class DeviceSelectedEvent(
    listOfPrinter: List<String>,
    didPrintService: String
) : EventInfo(
    name = "device_selected",
    params = mapOf(
        "did_print_service" to didPrintService
    ) + getPrinterInfoMap(listOfPrinter)
)
