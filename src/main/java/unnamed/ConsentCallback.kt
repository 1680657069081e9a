package unnamed

/** An ads manager that asks the consent state before it requests ads. */
interface ConsentCallback {
    fun canRequestAds(): Boolean

    fun onConsentUpdated()
}
