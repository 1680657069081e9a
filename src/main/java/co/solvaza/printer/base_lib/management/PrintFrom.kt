package co.solvaza.printer.base_lib.management

/** Where a file sent to the print preview comes from. */
enum class PrintFrom {
    SCAN,
    PHOTO,
    DOCUMENT,
    DRIVE,
    GALLERY;
}
