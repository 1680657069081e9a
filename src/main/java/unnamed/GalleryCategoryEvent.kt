package unnamed

import co.solvaza.printer.base_lib.management.UserType
import java.util.Locale

/**
 * user_status is the UserType name lowercased in the root locale, so it is the same in every
 * locale.
 */
class GalleryCategoryEvent(
    galleryCategoryName: String,
    galleryTemplateName: String,
    userStatus: UserType,
) : AnalyticsEvent(
    name = "gallery_category",
    params = mapOf(
        "gallery_category_name" to galleryCategoryName,
        "gallery_template_name" to galleryTemplateName,
        "user_status" to userStatus.name.lowercase(Locale.ROOT)
    )
)
