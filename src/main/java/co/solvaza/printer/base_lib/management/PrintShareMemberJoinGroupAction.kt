package co.solvaza.printer.base_lib.management

/** How a member joins a print-share group: by typing its code or by scanning its QR code. */
enum class PrintShareMemberJoinGroupAction {
    VIA_CODE,
    VIA_QR_CODE;
}
