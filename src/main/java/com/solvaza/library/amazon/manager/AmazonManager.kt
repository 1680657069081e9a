/*
 * Configures the Amazon ad SDK from an AdUnitConfig and builds ad requests for banner,
 * interstitial and reward slots. setup must run first, because it stores the config that every
 * request method reads and registers the SDK when the config has an app id. The create methods
 * return an AdMob custom-event class with its parameter bundle, or null when the config or unit id
 * is missing. The suspend methods send a DTBAdRequest and stay suspended until a callback class
 * resumes them with the SDK's answer.
 */
package com.solvaza.library.amazon.manager

import android.content.Context
import android.os.Bundle
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.applovin.mediation.MaxAdFormat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdUnitConfig

class AmazonManager() {

    /**
     * Stays null until setup runs, and setup may set it back to null; while it is null every
     * create method returns null and every suspend method resumes with a failure.
     */
    private var adUnitConfig: AdUnitConfig? = null

    /**
     * Returns null unless both a config and a banner unit id exist; the bundle always uses a fixed
     * 320 by 50 size.
     */
    fun createBannerRequest(): Pair<Class<*>?, Bundle?>? {
        var result: Pair<Class<*>?, Bundle?>? = null
        adUnitConfig?.let { config ->
            val unitId = config.bannerUnitId()
            unitId?.let {
                val bundle: Bundle = DTBAdUtil.createAdMobBannerRequestBundle(
                    it, 320, 50
                )
                // The caller receives the adapter class together with the parameters that class
                // needs.
                result = Pair(APSAdMobCustomEvent::class.java, bundle)
            }

        }
        return result
    }

    fun createInterstitialRequest(): Pair<Class<*>?, Bundle?>? {
        var result: Pair<Class<*>?, Bundle?>? = null
        adUnitConfig?.let { config ->
            val unitId = config.interstitialUnitId()
            unitId?.let {
                val bundle: Bundle = DTBAdUtil.createAdMobInterstitialRequestBundle(it)
                result = Pair(APSAdMobCustomEvent::class.java, bundle)
            }
        }
        return result
    }

    /**
     * Uses the reward unit id but builds an interstitial bundle, so this second interstitial
     * request is served from the reward slot.
     */
    fun createSecondaryInterstitialRequest(): Pair<Class<*>?, Bundle?>? {
        var result: Pair<Class<*>?, Bundle?>? = null
        adUnitConfig?.let { config ->
            val unitId = config.rewardUnitId()
            unitId?.let {
                val bundle: Bundle = DTBAdUtil.createAdMobInterstitialRequestBundle(it)
                result = Pair(APSAdMobCustomEvent::class.java, bundle)
            }
        }
        return result
    }

    // Resumes once an ad request has been answered, or at once with a failure when none is sent.
    suspend fun initMaxBannerV2(): Result<Pair<String, Any>> {
        // With no config or no banner unit id nothing is requested, so the continuation is
        // resumed with a failure.
        return suspendCoroutine { cont ->
            adUnitConfig?.let { adUnitConfig ->
                val unitId = adUnitConfig.bannerUnitId()
                unitId?.let { slotUUID ->
                    val maxSize = MaxAdFormat.BANNER.size
                    // The width and height come from AppLovin's MAX banner format, so the request
                    // matches the banner that MAX displays.
                    val dtbAdSize = DTBAdSize(maxSize.width, maxSize.height, slotUUID)

                    // The size that is sent carries the same width, height and slot as dtbAdSize.
                    val size = DTBAdSize(dtbAdSize.width, dtbAdSize.height, slotUUID)
                    val adLoader = DTBAdRequest()
                    adLoader.setSizes(size)
                    // The coroutine stays suspended until the SDK calls back, and a load error
                    // also resumes it through the callback.
                    adLoader.loadAd(BannerAdCallback(cont))
                }
            } ?: cont.resume(Result.failure(IllegalStateException("No banner unit id configured")))
        }
    }

    suspend fun initMaxInterstitialV2(): Result<Pair<String, Any>> {
        // As with the banner, a missing config or interstitial unit id resumes with a failure.
        return suspendCoroutine { cont ->
            adUnitConfig?.let { config ->
                val unitId = config.interstitialUnitId()
                unitId?.let { slotUUID ->
                    val adLoader = DTBAdRequest()
                    // The SDK's interstitial size helper supplies the dimensions, so only the slot
                    // id is needed here.
                    val dtbAdSize = DTBAdSize.DTBInterstitialAdSize(slotUUID)
                    adLoader.setSizes(dtbAdSize)
                    adLoader.loadAd(InterstitialAdCallback(cont))
                }
            } ?: cont.resume(Result.failure(IllegalStateException("No interstitial unit id configured")))
        }
    }

    suspend fun initMaxRewardV2(): Result<Pair<String, Any>> {
        // As with the banner, a missing config or reward unit id resumes with a failure.
        return suspendCoroutine { cont ->
            adUnitConfig?.let { config ->
                val unitId = config.rewardUnitId()
                unitId?.let { slotUUID ->
                    val adLoader = DTBAdRequest()

                    // Reward requests use a fixed 320 by 480 video size instead of a
                    // format-derived one.
                    val width = 320
                    val height = 480
                    val dtbAdSize = DTBAdSize.DTBVideo(width, height, slotUUID)
                    adLoader.setSizes(dtbAdSize)
                    adLoader.loadAd(RewardAdCallback(cont))
                }
            } ?: cont.resume(Result.failure(IllegalStateException("No reward unit id configured")))
        }
    }

    private fun initAmazonSdk(
        context: Context,
        appId: String,
        enableTestAdsForAmazon: Boolean
    ) {
        // The app id is trimmed, so surrounding whitespace in the config never reaches the SDK.
        AdRegistration.getInstance(appId.trim(), context)
        // A single flag turns on both test ads and SDK logging.
        AdRegistration.enableTesting(enableTestAdsForAmazon)
        AdRegistration.enableLogging(enableTestAdsForAmazon)
        // Declares AdMob as the mediating network, which matches the AdMob bundles built by the
        // create methods.
        AdRegistration.setAdNetworkInfo(
            DTBAdNetworkInfo(DTBAdNetwork.ADMOB)
        )
    }

    fun setup(
        context: Context,
        adUnitConfig: AdUnitConfig?,
        enableTestAds: Boolean,
    ) {
        // The config is stored even when it is null or has no app id, so later calls use it
        // whether or not the SDK was initialised.
        this.adUnitConfig = adUnitConfig
        adUnitConfig?.let { config ->
            val appId = config.appId()
            // Without an app id the SDK is never registered.
            appId?.let {
                initAmazonSdk(
                    context = context,
                    appId = it,
                    enableTestAds
                )
            }
        }
    }
}
