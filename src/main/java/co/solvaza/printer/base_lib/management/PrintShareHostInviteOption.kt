package co.solvaza.printer.base_lib.management

/** How the host invites members: by copying the group code or by sharing its QR code. */
enum class PrintShareHostInviteOption {
    COPY_CODE,
    SHARE_QR;
}
