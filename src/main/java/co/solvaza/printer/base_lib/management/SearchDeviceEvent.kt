/*
 * Builds the search_device EventInfo from four values, each stored under its own parameter key.
 * All four are String, so call sites must pass them in the declared order for each value to land
 * under the right key.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class SearchDeviceEvent(
    searchingResult: String,
    connectPrinterStatus: String,
    deviceName: String,
    deviceType: String
) : EventInfo(
    name = "search_device",
    params = mapOf(
        "searching_result" to searchingResult,
        "connect_printer_status" to connectPrinterStatus,
        "device_name" to deviceName,
        "device_type" to deviceType
    )
)
