package co.solvaza.printer.features.printshare.utils

/** Why a group code or QR code could not be joined. */
enum class EnterCodeError {
    ALREADY_JOINED,
    IS_YOUR_GROUP,
    QR_CODE,
    NOT_FOUND;
}
