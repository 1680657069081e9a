/*
 * Records a device search as an analytics event, passing the four strings through unchanged as
 * parameters.
 */
package unnamed

class SearchDeviceEvent(searchingResult: String, connectPrinterStatus: String, deviceName: String, deviceType: String): AnalyticsEvent(
    name = "search_device",
    params = mapOf(
        "searching_result" to searchingResult,
        "connect_printer_status" to connectPrinterStatus,
        "device_name" to deviceName,
        "device_type" to deviceType
    )
)
