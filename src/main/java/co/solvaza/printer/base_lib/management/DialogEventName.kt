package co.solvaza.printer.base_lib.management

/** Analytics event names of a dialog: shown (implement) and clicked. */
enum class DialogEventName(val value: String) {
    DIALOG_CLICK("dialog_click"),
    DIALOG_IMPLEMENT("dialog_implement");
}
