/*
 * Stand-in for Amazon Publisher Services (APS, com.amazon.device.ads), which no registry here serves.
 * Only the members the app calls. Registration is accepted; a bid request never wins: each load reports
 * a failure to its callback on the main looper.
 */
package com.amazon.device.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

enum class MRAIDPolicy { CUSTOM }

enum class DTBAdNetwork { MAX, ADMOB }

class DTBAdNetworkInfo(val network: DTBAdNetwork)

object AdRegistration {
    @JvmStatic
    fun getInstance(appId: String, context: Context) = this

    @JvmStatic
    fun enableTesting(enabled: Boolean) {}

    @JvmStatic
    fun enableLogging(enabled: Boolean) {}

    @JvmStatic
    fun setMRAIDSupportedVersions(versions: Array<String>) {}

    @JvmStatic
    fun setMRAIDPolicy(policy: MRAIDPolicy) {}

    @JvmStatic
    fun setAdNetworkInfo(info: DTBAdNetworkInfo) {}
}

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    /** A full-screen slot: its size is the screen's. */
    class DTBInterstitialAdSize(slotUUID: String) : DTBAdSize(0, 0, slotUUID)

    class DTBVideo(width: Int, height: Int, slotUUID: String) : DTBAdSize(width, height, slotUUID)
}

class AdError(val message: String) {
    override fun toString() = message
}

class DTBAdResponse private constructor()

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}

class DTBAdRequest {
    private val sizes = mutableListOf<DTBAdSize>()

    fun setSizes(vararg sizes: DTBAdSize) {
        this.sizes.clear()
        this.sizes.addAll(sizes)
    }

    fun loadAd(callback: DTBAdCallback) {
        val slots = sizes.joinToString { it.slotUUID }
        Handler(Looper.getMainLooper()).post { callback.onFailure(AdError("No bid for $slots")) }
    }
}

/** Builds the extras that hand an APS slot to the AdMob adapter. */
object DTBAdUtil {
    @JvmStatic
    fun createAdMobBannerRequestBundle(slotUUID: String, width: Int, height: Int) = Bundle().apply {
        putString("slot_uuid", slotUUID)
        putInt("width", width)
        putInt("height", height)
    }

    @JvmStatic
    fun createAdMobInterstitialRequestBundle(slotUUID: String) = Bundle().apply {
        putString("slot_uuid", slotUUID)
    }
}
