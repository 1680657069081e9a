/*
 * Builds a print_photo event that carries no parameters.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class PrintPhotoEvent : EventInfo(
    name = "print_photo",
    params = emptyMap()
)
