package co.solvaza.printer.base_lib.management

/** The host's answer to a member's print request. */
enum class PrintShareHostPrintRequestOption {
    PRINT,
    DENY;
}
