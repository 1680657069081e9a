// Stand-in for the Google Mobile Ads SDK (play-services-ads): there is no ad server here. No ad
// ever loads: each load reports a "no fill" failure to its callback, posted on the main looper.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}

    /** Tells [onFailure] on the main looper that no ad was found. */
    internal fun noFill(onFailure: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            onFailure(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", "com.google.android.gms.ads", null, null))
        }
    }
}

open class AdRequest protected constructor() {
    class Builder {
        /**
         * The extras are dropped; the SDK passes them with the request to the named adapter.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle) = this
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The height is fixed at 50 here; the SDK picks it from the screen size and orientation.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)

        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int) = AdSize(width, maxHeight)
    }
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Both this and the size may be set twice here; the SDK's AdView throws on a second set.
     */
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        MobileAds.noFill { adListener?.onAdFailedToLoad(it) }
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError?) {
    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain }"
}

class LoadAdError(code: Int, message: String, domain: String, cause: AdError?, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain, cause)

class ResponseInfo private constructor()

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

class AdValue private constructor(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

/** The SDK's full-screen ad activity; never started here. */
class AdActivity : Activity()
