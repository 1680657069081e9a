/*
 * Builds a print_doc event that carries no parameters.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class PrintDocEvent : EventInfo(
    name = "print_doc",
    params = emptyMap()
)
