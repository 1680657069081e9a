package unnamed

import co.solvaza.printer.base_lib.management.CamScanButton
import java.util.Locale

/**
 * Lowercasing uses the root locale, so the value is the same on every device.
 */
class CameraEditPhotoEvent(buttonName: CamScanButton): AnalyticsEvent(
    name = "camera_edit_photo_action",
    params = mapOf(
        "button_name" to buttonName.name.lowercase(Locale.ROOT)
    )
)
