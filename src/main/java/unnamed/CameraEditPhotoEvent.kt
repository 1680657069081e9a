package unnamed

import co.solvaza.printer.base_lib.management.CamScanButton
import java.util.Locale

/**
 * Lowercasing uses the device's default locale, so the value can vary by locale.
 */
class CameraEditPhotoEvent(buttonName: CamScanButton): AnalyticsEvent(
    name = "camera_edit_photo_action",
    params = mapOf(
        "button_name" to buttonName.name.lowercase(Locale.getDefault())
    )
)
