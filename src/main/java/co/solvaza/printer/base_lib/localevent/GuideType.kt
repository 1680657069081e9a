/*
 * Six guide kinds as plain constants, carrying no data beyond their ordinal.
 */
package co.solvaza.printer.base_lib.localevent

enum class GuideType {
    HP, BROTHER, EPSON, CANON, FX, LEXMARK;
}
