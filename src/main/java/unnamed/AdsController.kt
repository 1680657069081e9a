package unnamed

/** What the application and its start-up ask of the ads manager, whichever network serves it. */
interface AdsController {
    /** Loads the ads again, e.g. once the network is back. */
    fun start() {}

    fun canRequestAds(): Boolean

    fun isReady(): Boolean = false

    fun isPrivacyOptionsRequired(): Boolean = false
}

typealias AdsManager = AdsController
