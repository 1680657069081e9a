/*
 * Builds a device_list event with the device type lowercased in the default locale, so the value
 * can differ between device locales.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo
import java.util.Locale

class DeviceListEvent(
    deviceType: String
) : EventInfo(
    name = "device_list",
    params = mapOf(
        "device_type" to deviceType.lowercase(Locale.getDefault())
    )
)
