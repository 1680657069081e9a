/*
 * Retries an interstitial load by calling initInterstitialAds again with the same result callback.
 */
package co.solvaza.library.managers

class InterstitialRetryAction(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        manager.initInterstitialAds(onResult)
    }
}
