/*
 * Two button choices, install or cancel, as plain constants.
 */
package co.solvaza.printer.base_lib.management

enum class Button {
    INSTALL,
    CANCEL;
}
