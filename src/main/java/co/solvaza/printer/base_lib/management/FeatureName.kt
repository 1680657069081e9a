/*
 * Fourteen feature identifiers. They include four bottom-bar entries kept apart from the other
 * feature constants.
 */
package co.solvaza.printer.base_lib.management

enum class FeatureName {
    SETUP_GUIDE,
    CAM_SCAN,
    PRINT_PHOTO,
    PRINT_DOC,
    GALLERY,
    SEARCHING_BUTTON,
    CALENDAR,
    CAMERA_SCAN_BOTTOM_BAR,
    GALLERY_BOTTOM_BAR,
    HOME_BOTTOM_BAR,
    SETTINGS_BOTTOM_BAR,
    PRINT_DRIVE,
    PRINT_WEBPAGE,
    PRINT_EMAIL;
}
