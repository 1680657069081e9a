/*
 * Stand-in for the AppLovin MAX SDK's ad types (com.applovin.mediation), which no registry here serves.
 * Only the members the app calls. No ad ever loads, so no MaxAd is ever made.
 */
package com.applovin.mediation

import android.util.Size

interface MaxAd {
    val revenue: Double
    val networkName: String?
    val adUnitId: String
    val placement: String?
    val format: MaxAdFormat
}

class MaxAdFormat private constructor(val label: String, val size: Size) {
    companion object {
        @JvmField
        val BANNER = MaxAdFormat("BANNER", Size(320, 50))
    }
}

class MaxError(val message: String)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd?)
    fun onAdDisplayed(ad: MaxAd?)
    fun onAdHidden(ad: MaxAd?)
    fun onAdClicked(ad: MaxAd?)
    fun onAdLoadFailed(adUnitId: String, error: MaxError?)
    fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd?)
    fun onAdCollapsed(ad: MaxAd?)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
