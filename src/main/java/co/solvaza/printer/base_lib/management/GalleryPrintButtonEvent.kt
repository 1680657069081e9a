/*
 * Builds a gallery_print_button event that carries no parameters.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class GalleryPrintButtonEvent : EventInfo(
    name = "gallery_print_button",
    params = emptyMap()
)
