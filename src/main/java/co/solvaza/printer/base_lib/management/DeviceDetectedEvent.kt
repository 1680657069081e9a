/*
 * Builds a device_detected tracking event whose three parameters are the constructor strings,
 * passed on unchanged, with no lowercasing or defaults.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class DeviceDetectedEvent(
    didPrintService: String,
    deviceName: String,
    deviceType: String
) : EventInfo(
    name = "device_detected",
    params = mapOf(
        "did_print_service" to didPrintService,
        "device_name" to deviceName,
        "device_type" to deviceType
    )
)
