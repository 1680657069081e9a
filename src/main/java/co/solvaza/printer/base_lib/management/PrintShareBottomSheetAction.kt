package co.solvaza.printer.base_lib.management

/** The choices of the print-share bottom sheet. */
enum class PrintShareBottomSheetAction {
    PRINT_TO_YOUR_PRINTER,
    PRINT_VIA_GROUP;
}
