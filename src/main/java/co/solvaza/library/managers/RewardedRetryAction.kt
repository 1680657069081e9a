/*
 * Retries a rewarded load by calling initAdsRewards again with the same result callback.
 */
package co.solvaza.library.managers

class RewardedRetryAction(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        manager.initAdsRewards(onResult)
    }
}
