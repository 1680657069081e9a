package unnamed

/**
 * The build's switches: a release build with ads and analytics on, the consent form asked for
 * where it is required, and no test or debug mode.
 */
object AppFlags {
    const val IS_TESTING_DS = false
    val isDirectStoreTesting = IS_TESTING_DS

    val instance: AppFlags get() = this

    fun isTesting() = IS_TESTING_DS
    fun isTestingDirectStore() = IS_TESTING_DS
    fun isTestingMode() = IS_TESTING_DS

    fun isTestMode() = false
    fun isApplyTestVersion() = false
    fun isAdsDebug() = false
    fun isQuotaDebug() = false
    fun isAdsEnabled() = true
    fun isAllowLoggingEventTracking() = true
    fun isPortraitMode() = true

    /** Whether the consent form is asked for where the user's region requires one. */
    fun consentDebugMode() = true

    /** Whether consent runs with the test geography of the ads consent SDK. */
    fun consentTestSetting() = false
}
