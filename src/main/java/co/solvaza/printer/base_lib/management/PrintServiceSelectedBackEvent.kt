/*
 * Builds the print_service_selected_back EventInfo, storing the given string under
 * did_print_service.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class PrintServiceSelectedBackEvent(didPrintService: String) :
    EventInfo("print_service_selected_back", mapOf("did_print_service" to didPrintService))
