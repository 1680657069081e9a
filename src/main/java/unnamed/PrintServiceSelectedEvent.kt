/*
 * Analytics event recording the name of the chosen print service.
 */
package unnamed

class PrintServiceSelectedEvent(printServiceName: String) : AnalyticsEvent(
    name = "print_service_selected",
    params = mapOf("print_service_name" to printServiceName)
)
