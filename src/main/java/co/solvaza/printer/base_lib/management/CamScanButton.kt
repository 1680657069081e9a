/*
 * Nine camera-scan controls, covering capture and editing through to print or cancel.
 */
package co.solvaza.printer.base_lib.management

enum class CamScanButton {
    CAMERA_BUTTON,
    PHOTOS_BUTTON,
    NEXT_BUTTON,
    EDIT_BUTTON,
    CROP_IMAGE,
    SAVE_BUTTON,
    PRINT_BUTTON,
    CANCEL_BUTTON,
    SELECT_BUTTON;
}
