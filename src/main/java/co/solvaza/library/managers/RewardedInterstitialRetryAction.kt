/*
 * Retries a rewarded-interstitial load by calling initAdsRewardedInterstitial again with the same
 * result callback.
 */
package co.solvaza.library.managers

class RewardedInterstitialRetryAction(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        manager.initAdsRewardedInterstitial(onResult)
    }
}
