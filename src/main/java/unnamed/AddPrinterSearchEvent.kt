/*
 * Defines the analytics event named add_printer_search, which carries no parameters.
 */
package unnamed

internal class AddPrinterSearchEvent : AnalyticsEvent("add_printer_search", emptyMap())
