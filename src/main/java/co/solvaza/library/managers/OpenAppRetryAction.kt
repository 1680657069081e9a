/*
 * Retries an open-app load through initOpenAppAds, reusing the same result callback.
 */
package co.solvaza.library.managers

class OpenAppRetryAction(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        manager.initOpenAppAds(onResult)
    }
}
