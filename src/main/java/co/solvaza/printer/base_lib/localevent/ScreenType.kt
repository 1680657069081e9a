/*
 * Twenty screen identifiers as plain constants. Ordinal values shift if entries are reordered or
 * inserted.
 */
package co.solvaza.printer.base_lib.localevent

enum class ScreenType {
    ERROR_PRINTER,
    HOME,
    SETTING,
    ADD_PLUG_IN,
    INSTALL_PLUG_IN,
    EDIT_PHOTO,
    YOUR_PHOTO,
    PRINT_PREVIEW,
    SUB_PRINTABLE,
    SPLASH,
    TEMPLATE,
    ONBOARDING,
    PRINTABLE,
    CAMERA_SCAN,
    DRIVE_PRINTER,
    CONVERT_POPUP,
    PRINT_WEBPAGE,
    PRINT_EMAIL,
    PRINT_SHARE,
    EXIT_APP_POPUP;
}
