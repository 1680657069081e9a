package unnamed

/**
 * Fixed ids, keys, limits and addresses of the library: the billing-warning notification and the
 * trial alarm, the preference keys of the last order and the paywall of a purchase, the retry
 * limits of the billing start-up, the legal pages, and the id words that mark the store's products.
 */
object IdGenerator {
    private const val BILLING_NOTIFICATION_ID = 1001
    private const val TRIAL_ALARM_REQUEST_CODE = 1002

    /** The billing warnings share one notification, which a newer warning replaces. */
    fun nextId(): Int = BILLING_NOTIFICATION_ID

    fun notificationId(): Int = BILLING_NOTIFICATION_ID

    fun requestCode(): Int = TRIAL_ALARM_REQUEST_CODE

    fun getLastOrderKey() = "LAST_ORDER_ID"

    fun getOrderIdKey() = "order_id"

    fun getSavedConfigKey() = "SAVED_BILLING_CONFIG"

    /** Purchase loads without a purchase before the premium state is given up. */
    fun getMaxRetryCount() = 3

    fun maxRetries() = 3

    fun maxPurchaseRetries() = 2

    fun privacyPolicyUrl() = LegalUrls.getPrivacyPolicyUrl()

    fun termAndConditionsUrl() = LegalUrls.getTermsUrl()

    fun termsUrl() = LegalUrls.getTermsUrl()

    fun productKeyword() = "lifetime"

    fun skuKeyword() = "lifetime"
}

/** The preference key of the last order that passed verification. */
fun orderIdKey() = "VERIFIED_ORDER_ID"

/** The preference key of the purchase token of a subscription that renews. */
fun purchaseTokenKey() = "PURCHASE_TOKEN"
