// Stand-in for the Google Mobile Ads SDK's native ad: none ever loads (see ../MobileAds.kt).
package com.google.android.gms.ads.nativead

abstract class NativeAd
