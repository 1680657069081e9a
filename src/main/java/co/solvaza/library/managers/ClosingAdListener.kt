/*
 * Wraps an AdCloseListener. On impression it posts an interstitial-impression event tagged with
 * the ad name and the extra params, then forwards the call. On close it first stamps the manager's
 * interstitial load time with the current clock, when shouldRecordLoadTime is set, and then
 * forwards the call.
 */
package co.solvaza.library.managers

import unnamed.AdCloseListener
import unnamed.AdInterstitialImpression
import unnamed.EventBus

class ClosingAdListener(
    private val shouldRecordLoadTime: Boolean,
    private val manager: AdsManager,
    private val delegate: AdCloseListener?,
    private val adName: String,
    private val params: Map<String, String>
) : AdCloseListener {
    override fun onAdImpression() {
        EventBus.post(AdInterstitialImpression(adsCondition = adName, extraInfo = params))
        delegate?.onAdImpression()
    }

    override fun onClosed() {
        if (shouldRecordLoadTime) {
            manager.setInterstitialLoadTime(System.currentTimeMillis())
        }
        delegate?.onClosed()
    }
}
