/*
 * Five help center entries as plain constants. Each ordinal follows declaration order.
 */
package co.solvaza.printer.base_lib.localevent

enum class HelpCenterType {
    READ_THIS_BEFORE_YOU_START,
    ABOUT_MOBILE_PRINT,
    HOW_TO_USE_APP,
    HOW_TO_CONNECT_PRINTER,
    GET_HELP;
}
