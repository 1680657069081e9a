/*
 * Named trigger points, each pairing a constant with a lowercase snake_case string in nameEvent.
 * Code that needs that string should read nameEvent rather than name. The two differ in case, and
 * for HOME_HELP_CENTER_BUTTON they also differ in wording. Renaming a constant leaves its
 * nameEvent unchanged, so any recorded labels stay stable.
 */
package co.solvaza.printer.base_lib.localevent

enum class InterAdsEvent(val nameEvent: String) {
    NO_PRINTER_FOUND_RETRY(nameEvent = "no_printer_found_retry"),
    NO_PRINTER_FOUND_SETUP_GUIDE(nameEvent = "no_printer_found_setup_guide"),
    NO_PRINTER_FOUND_HOME(nameEvent = "no_printer_found_home"),

    INSTALL_PRINT_SERVICE_BUTTON(nameEvent = "install_print_service_button"),

    HOME_HELP_CENTER_BUTTON(nameEvent = "home_add_help_center"),
    HOME_PRINT_PHOTO_BUTTON(nameEvent = "home_print_photo_button"),
    HOME_PRINT_DOC_BUTTON(nameEvent = "home_print_doc_button"),
    HOME_GALLERY_BUTTON(nameEvent = "home_gallery_button"),
    HOME_PRINT_CLOUD_BUTTON(nameEvent = "home_print_cloud_button"),
    HOME_PRINT_WEBPAGE_BUTTON(nameEvent = "home_print_webpage_button"),
    HOME_PRINT_EMAIL_BUTTON(nameEvent = "home_print_email_button"),
    HOME_SCAN_BUTTON(nameEvent = "home_scan_button"),
    CAM_SCAN_NEXT_BUTTON(nameEvent = "cam_scan_next_button"),

    SWITCH_TAB(nameEvent = "switch_tab"),
    BACK(nameEvent = "back"),

    HELP_CENTER_ITEM(nameEvent = "help_center_item"),
    HOW_CAN_CONNECT_ITEM(nameEvent = "how_can_connect_item");
}
