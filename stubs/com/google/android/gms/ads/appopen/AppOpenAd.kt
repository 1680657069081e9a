// Stand-in for the Google Mobile Ads SDK's AppOpenAd: none ever loads (see ../MobileAds.kt).
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener

abstract class AppOpenAd {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    companion object {
        /**
         * Context, unit ID and request are ignored; the callback only ever gets onAdFailedToLoad.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            MobileAds.noFill(loadCallback::onAdFailedToLoad)
        }
    }
}
