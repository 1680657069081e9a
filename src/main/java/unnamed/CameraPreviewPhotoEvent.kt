package unnamed

import co.solvaza.printer.base_lib.management.CamScanButton
import java.util.Locale

/** A button tapped on the scanned photos' preview. */
class CameraPreviewPhotoEvent(buttonName: CamScanButton) : AnalyticsEvent(
    name = "camera_preview_photo_action",
    params = mapOf("button_name" to buttonName.name.lowercase(Locale.ROOT))
)
