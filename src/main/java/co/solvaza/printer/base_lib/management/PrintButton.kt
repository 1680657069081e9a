/*
 * Eight print entry points as plain constants with no attached data.
 */
package co.solvaza.printer.base_lib.management

enum class PrintButton {
    PRINT_PHOTO,
    PRINT_DOCUMENT,
    CAMERA_SCAN,
    GALLERY,
    CALENDAR,
    PRINT_DRIVE,
    PRINT_WEBPAGE,
    PRINT_EMAIl;
}
