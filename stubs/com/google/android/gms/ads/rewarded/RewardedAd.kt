// Stand-in for the Google Mobile Ads SDK's RewardedAd: none ever loads (see ../MobileAds.kt).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    companion object {
        // Uses only the callback, for failure alone, so no RewardedAd exists and no reward is ever
        // earned.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: RewardedAdLoadCallback) {
            MobileAds.noFill(loadCallback::onAdFailedToLoad)
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardItem private constructor(val amount: Int, val type: String)
