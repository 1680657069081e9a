/*
 * Stand-in for Meta Audience Network (com.facebook.ads), which no registry here serves. Only the members the
 * app calls; it serves no ads.
 */
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

object AdSettings {
    @JvmStatic
    fun setDataProcessingOptions(options: Array<String>) {}
}
