/*
 * Stand-in for the AppLovin MAX SDK's ad views and full-screen ads (com.applovin.mediation.ads), which no
 * registry here serves. Only the members the app calls. Ads never load: each load reports a failure to the
 * listener on the main looper, and a show request reports that nothing could be shown.
 */
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

private fun reportNoAd(listener: MaxAdListener?, adUnitId: String) {
    Handler(Looper.getMainLooper()).post {
        listener?.onAdLoadFailed(adUnitId, MaxError("No fill: ads do not load in this build"))
    }
}

private fun reportNotShown(listener: MaxAdListener?) {
    Handler(Looper.getMainLooper()).post {
        listener?.onAdDisplayFailed(null, MaxError("No ad is loaded"))
    }
}

/** A banner view: it stays empty. */
class MaxAdView(val adUnitId: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun setLocalExtraParameter(key: String, value: Any?) {}

    fun setExtraParameter(key: String, value: String?) {}

    fun loadAd() = reportNoAd(listener, adUnitId)
}

class MaxInterstitialAd(val adUnitId: String, activity: Activity) {
    private var listener: MaxAdListener? = null
    val isReady = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun setLocalExtraParameter(key: String, value: Any?) {}

    fun loadAd() = reportNoAd(listener, adUnitId)

    fun showAd() = reportNotShown(listener)
}

class MaxAppOpenAd(val adUnitId: String, context: Context) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun loadAd() = reportNoAd(listener, adUnitId)

    fun showAd() = reportNotShown(listener)
}
