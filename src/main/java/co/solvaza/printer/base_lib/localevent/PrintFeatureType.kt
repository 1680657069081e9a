/*
 * Nine print feature kinds. The trailing comma before the semicolon is legal and adds no entry.
 */
package co.solvaza.printer.base_lib.localevent

enum class PrintFeatureType { GUIDE, CAM_SCAN, PRINT_DOC, PRINT_IMAGE, PRINTABLE, CALENDAR, PRINT_DRIVE, PRINT_WEBPAGE, PRINT_EMAIL, ;
}
