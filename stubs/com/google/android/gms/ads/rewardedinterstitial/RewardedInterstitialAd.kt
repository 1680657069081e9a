// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAd: none ever loads (see ../MobileAds.kt).
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedInterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    companion object {
        // Uses the callback only to report failure; the SDK would load an ad for the unit ID.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: RewardedInterstitialAdLoadCallback) {
            MobileAds.noFill(loadCallback::onAdFailedToLoad)
        }
    }
}

abstract class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()
