package unnamed

/** A purchase update that repeats the last order, which is not counted again. */
class PurchaseFailEvent : AnalyticsEvent("purchase_fail", emptyMap())
