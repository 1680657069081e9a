package unnamed

/** Pooled ad revenue in a currency other than USD, which Firebase does not take directly. */
class AdRevenueOtherCurrencyEvent(currencyCode: String, revenue: Float) : AnalyticsEvent(
    "ad_revenue_other_currency",
    mapOf("currency" to currencyCode, "value" to revenue.toString())
)
