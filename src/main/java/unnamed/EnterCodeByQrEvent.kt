package unnamed

import co.solvaza.library.managers.EventInfo

/** Analytics: a group code was read from a QR code. */
class EnterCodeByQrEvent : EventInfo(
    name = "print_share_enter_code_by_qr",
    params = emptyMap()
)
