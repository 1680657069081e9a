/*
 * Lists the error conditions: no printer available, Wi-Fi disconnected, or unknown.
 */
package co.solvaza.printer.base_lib.localevent

enum class ErrorState {
    NO_PRINTER_AVAILABLE,
    WIFI_DISCONNECT,
    ERROR_UNKNOWN;
}
