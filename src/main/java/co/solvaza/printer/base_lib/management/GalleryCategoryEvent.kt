package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo
import java.util.Locale

/**
 * The category and template names are sent unchanged. Only the user status is lowercased, using
 * the root locale.
 */
class GalleryCategoryEvent(
    galleryCategoryName: String,
    galleryTemplateName: String,
    userStatus: UserType,
) : EventInfo(
    name = "gallery_category",
    params = mapOf(
        "gallery_category_name" to galleryCategoryName,
        "gallery_template_name" to galleryTemplateName,
        "user_status" to userStatus.name.lowercase(Locale.ROOT)
    )
)
