/*
 * Turns the SDK's reward load callback into a coroutine result. Success and error both resume with
 * Result.success, keyed "amazon_ad_response" or "amazon_ad_error", so failure is signalled by the
 * key, not by the Result.
 */
package com.solvaza.library.amazon.manager

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RewardAdCallback(private val cont: Continuation<Result<Pair<String, Any>>>) : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        val result: Pair<String, Any> = Pair("amazon_ad_error", adError)
        cont.resume(Result.success(result))
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        val result: Pair<String, Any> = Pair("amazon_ad_response", dtbAdResponse)
        cont.resume(Result.success(result))
    }
}
