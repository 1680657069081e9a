package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo
import java.util.Locale

/**
 * The enum name is lowercased with the root locale, so the sent value is the same on every device.
 */
class CamScanActionEvent(
    buttonName: CamScanButton
) : EventInfo(
    name = "cam_scan_action",
    params = mapOf(
        "button_name" to buttonName.name.lowercase(Locale.ROOT),
    )
)
