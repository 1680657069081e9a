/*
 * Builds the print_service_selected EventInfo, storing the chosen name under print_service_name.
 */
package co.solvaza.printer.base_lib.management

import co.solvaza.library.managers.EventInfo

class PrintServiceSelectedEvent(printServiceName: String) :
    EventInfo("print_service_selected", mapOf("print_service_name" to printServiceName))
