package unnamed

/** A found printer chosen to be added. */
internal class AddPrinterSelectEvent : AnalyticsEvent("add_printer_select", emptyMap())
