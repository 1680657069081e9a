/*
 * Routes every ad operation to one of two backends, an AdsManager or an AdsMaxManager, chosen by
 * the adsType that setupAds stores. setupAds must run first: until it does, adsType is null and
 * each call does nothing, returns false, or logs a message. Each backend instance is kept in its
 * own field, so switching type leaves the other one alive, and it is reused unless createNew is
 * set. The banner timer, popping the container and timed banner loading exist only on the ADMOB
 * path; the ADMAX path logs or reports failure instead.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import unnamed.AdClickListener
import unnamed.AdCloseListener
import unnamed.AdsConfig
import unnamed.AdsController
import unnamed.BannerTrackingInfo
import unnamed.PrintJobListener
import unnamed.logError
import unnamed.logMessage

class MultiAdsManager(context: Context) : AdsController {

    /**
     * Stays null until setupAds runs; every when below dispatches on it.
     */
    private var adsType: AdsType? = null
    private var adsManager: AdsManager? = null
    private var adsMaxManager: AdsMaxManager? = null
    private var context: Context = context
    private var listener: AdClickListener? = null

    enum class AdsType {
        ADMOB, ADMAX
    }

    override fun start() {
        startAds()
    }

    /**
     * Only the ADMOB backend has a banner refresh timer; for ADMAX or an unset type, just a
     * message is logged.
     */
    fun clearTimer() {
        if (adsType == AdsType.ADMOB) {
            adsManager?.stopBannerRefreshTimer()
        } else {
            logMessage("Can not clear timer")
        }
    }

    /**
     * For either type, nothing happens if that backend field is still null. When setupAds skipped
     * initialization because enableInterstitialRefresh was true, this call (also reached through
     * start) is what initializes the backend.
     */
    fun startAds() {
        when (adsType) {
            AdsType.ADMOB -> {
                // Re-applies the stored listener, if any, before loading, so repeated starts keep
                // the same callback.
                listener?.let { adsManager?.setClickCallback(it) }
                adsManager?.init()
            }

            AdsType.ADMAX -> {
                listener?.let { adsMaxManager?.setAdListener(it) }
                adsMaxManager?.initAds()
            }

            else -> {}
        }
    }

    /**
     * A null backend for the chosen type counts as false, as does an unset type.
     */
    override fun canRequestAds(): Boolean {
        return when (adsType) {
            AdsType.ADMOB -> adsManager?.canRequestAds() ?: false
            AdsType.ADMAX -> adsMaxManager?.canRequestAds() ?: false
            else -> false
        }
    }

    /**
     * Reports the backend's isPrivacyOptionsRequired result for the chosen type, or false when
     * none is set.
     */
    override fun isReady(): Boolean {
        return when (adsType) {
            AdsType.ADMOB -> adsManager?.isPrivacyOptionsRequired() ?: false
            AdsType.ADMAX, -> adsMaxManager?.isPrivacyOptionsRequired() ?: false
            else -> false
        }
    }

    fun isShowAds(): Boolean {
        return when (adsType) {
            AdsType.ADMOB -> adsManager?.isShowAds() ?: false
            // For ADMAX the answer comes from the backend's isEnabled flag.
            AdsType.ADMAX -> adsMaxManager?.isEnabled() ?: false
            else -> false
        }
    }

    fun popAdsContainer() {
        if (adsType == AdsType.ADMOB) {
            adsManager?.popBannerContainer()
        } else {
            logMessage("Can not pop ads container")
        }
    }

    fun setAdsPaused(isPaused: Boolean) {
        when (adsType) {
            // The flag is passed through unchanged to setShowAds or setEnabled.
            AdsType.ADMOB -> adsManager?.setShowAds(isPaused)
            AdsType.ADMAX -> adsMaxManager?.setEnabled(isPaused)
            else -> {}
        }
    }

    fun loadBanner(
        pageName: String,
        adContainer: ViewGroup,
        jobListener: PrintJobListener? = null,
        bannerExtraTrackingInfo: BannerTrackingInfo = BannerTrackingInfo(),
        callback: ((Boolean) -> Unit)? = null,
        adType: String? = null,
        backupData: Bundle? = null
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adsManager?.loadBannerAds(
                    pageName,
                    adContainer,
                    jobListener,
                    bannerExtraTrackingInfo,
                    callback,
                    adType,
                    backupData
                )
            }

            // backupData is not forwarded on the ADMAX path.
            AdsType.ADMAX -> adsMaxManager?.showBannerAd(
                pageName,
                adContainer,
                jobListener,
                bannerExtraTrackingInfo,
                callback,
                adType
            )

            else -> {
                // With no type set, no banner is requested and callback is never invoked; the
                // error is only logged.
                val exception = Exception("Need init ads type")
                logMessage("Need init ads type")
                exception.logError()
            }
        }
    }

    fun showAdWithTimeout(
        pageName: String,
        adContainer: ViewGroup,
        timeoutMillis: Long,
        jobListener: PrintJobListener? = null,
        bannerExtraTrackingInfo: BannerTrackingInfo = BannerTrackingInfo(),
        adType: String? = null,
        backupCallback: ((Boolean) -> Unit)? = null,
        backupData: Bundle? = null,
        refreshCount: Int = 2,
        backupRefresh: ((Int) -> Unit)? = null
    ) {
        // Only the ADMOB backend supports loading with a timeout and refresh.
        if (adsType == AdsType.ADMOB) {
            adsManager?.loadBannerAdsWithRefresh(
                pageName,
                adContainer,
                timeoutMillis,
                jobListener,
                bannerExtraTrackingInfo,
                adType,
                backupCallback,
                backupData,
                refreshCount,
                backupRefresh
            )
        } else {
            // For ADMAX or an unset type, backupCallback gets false right away so the caller is
            // still answered, and the same missing-type error is logged even when ADMAX is set.
            backupCallback?.invoke(false)
            val exception = Exception("Need init ads type")
            logMessage("Need init ads type")
            exception.logError()
        }
    }

    fun setupAds(
        adsType: AdsType,
        adsInterstitialAdThreshold: MutableMap<String, Int> = mutableMapOf(),
        enableBannerAd: Boolean,
        enableInterstitialAd: Boolean,
        interstitialUnitId: String,
        bannerId: String,
        openAppId: String? = null,
        consentFormId: String? = null,
        testDeviceId: String? = null,
        isoutputWindow: Boolean = true,
        trackingFormat: String? = null,
        createNew: Boolean,
        openAdFrequency: HashMap<String, String>? = HashMap(),
        exceptionAdTypes: Pair<Long, List<String>>? = null,
        bannerRefreshInterval: Int = 6,
        numBannerReloadBeforeLoading: Int = 2,
        bannerReloadDelay: Int = 1000,
        enableOpenAppAd: Boolean = true,
        enableBannerRefresh: Boolean = false,
        enableInterstitialRefresh: Boolean = false,
        adsConfig: AdsConfig? = null

    ) {
        // Stored before the when so that setInterstitialThresholds at the end dispatches to the
        // backend just chosen.
        this.adsType = adsType
        when (adsType) {
            AdsType.ADMOB -> {
                // An existing backend is kept, with its earlier settings, unless createNew is
                // true; then the parameters have no effect except the thresholds applied below.
                if (adsManager == null || createNew) {
                    adsManager = AdsManager(
                        context,
                        adsInterstitialAdThreshold,
                        enableBannerAd,
                        enableInterstitialAd,
                        interstitialUnitId,
                        bannerId,
                        openAppId,
                        consentFormId,
                        isoutputWindow,
                        trackingFormat,
                        testDeviceId,
                        openAdFrequency ?: HashMap(),
                        exceptionAdTypes,
                        bannerRefreshInterval,
                        numBannerReloadBeforeLoading,
                        bannerReloadDelay,
                        enableOpenAppAd,
                        enableBannerRefresh
                    )
                    // Amazon setup runs only on the ADMOB path and only when a backend is created
                    // here; on ADMAX, adsConfig goes into the constructor instead.
                    adsManager?.setupAmazonAds(context,adsConfig)
                    // With enableInterstitialRefresh true, initialization is deferred until
                    // startAds or start is called.
                    if (!enableInterstitialRefresh) {
                        adsManager?.init()
                    }
                }
            }

            AdsType.ADMAX -> {
                if (adsMaxManager == null || createNew) {
                    adsMaxManager = AdsMaxManager(
                        context,
                        adsInterstitialAdThreshold,
                        enableBannerAd,
                        enableInterstitialAd,
                        interstitialUnitId,
                        bannerId,
                        openAppId,
                        consentFormId,
                        isoutputWindow,
                        trackingFormat,
                        openAdFrequency ?: HashMap(),
                        exceptionAdTypes,
                        bannerRefreshInterval,
                        adsConfig
                    )

                    if (!enableInterstitialRefresh) {
                        adsMaxManager?.initAds()
                    }

                }
            }

            else -> {}
        }

        // Runs on every call, even when the existing backend was reused.
        setInterstitialThresholds(adsInterstitialAdThreshold)
    }

    fun requestConsent(
        activity: Activity,
        isTestMode: Boolean,
        hasTagForChild: Boolean,
        hasTagAfterLevel: Boolean,
        hashTestDeviceId: String,
        retryDelay: Int,
        onFailure: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // With no type set this does nothing, so neither onFailure nor onSuccess is called.
        when (adsType) {
            AdsType.ADMOB -> adsManager?.requestConsentThenInit(
                activity,
                isTestMode,
                hasTagForChild,
                hasTagAfterLevel,
                hashTestDeviceId,
                retryDelay,
                onFailure,
                onSuccess
            )

            AdsType.ADMAX -> adsMaxManager?.requestConsent(
                activity,
                isTestMode,
                hasTagForChild,
                hasTagAfterLevel,
                hashTestDeviceId,
                retryDelay,
                onFailure,
                onSuccess
            )

            else -> {}
        }
    }

    fun showAd(
        activity: Activity,
        eventType: String,
        ignoreFrequency: Boolean = false,
        callback: AdCloseListener? = null,
        impressionExtraTrackingInfo: Map<String, String> = mapOf(),
        notifyIfNoAds: Boolean = false,
        preloadNext: Boolean = false,
        onLoad: ((Boolean) -> Unit)? = null
    ): Boolean {
        // Stays false on ADMOB with preloadNext, because waitForAdsAndShowInterstitial's result is
        // not captured, and also when no backend matches.
        var isShowed = false
        when (adsType) {
            AdsType.ADMOB -> adsManager?.let {
                if (!preloadNext) {
                    isShowed = it.showInterstitialAd(
                        activity,
                        eventType,
                        ignoreFrequency,
                        callback,
                        impressionExtraTrackingInfo,
                        onLoad
                    )
                } else {
                    it.waitForAdsAndShowInterstitial(
                        activity,
                        eventType,
                        ignoreFrequency,
                        callback,
                        impressionExtraTrackingInfo,
                        onLoad
                    )
                }

            }

            // ADMAX ignores preloadNext and always calls showInterstitialAd directly, passing
            // onLoad as the named callback argument.
            AdsType.ADMAX -> adsMaxManager?.let {
                isShowed = it.showInterstitialAd(
                    activity,
                    eventType,
                    ignoreFrequency,
                    callback,
                    impressionExtraTrackingInfo,
                    callback = onLoad
                )

            }

            else -> {
                val exception = Exception("Need init ads type")
                logMessage("Need init ads type")
                exception.logError()
            }
        }
        return isShowed
    }

    fun showOpenAd(
        activity: Activity,
        callback: ((Boolean) -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        directToSetting: ((Boolean) -> Unit)? = null
    ): Boolean? {
        // Returns null when the chosen backend field is null and false when no type is set; the
        // ADMAX call does not receive the activity.
        return when (adsType) {
            AdsType.ADMOB -> adsManager?.showOpenAppAd(
                activity,
                callback,
                onFailure,
                directToSetting
            )

            AdsType.ADMAX -> adsMaxManager?.showAppOpenAd(callback, onFailure, directToSetting)
            else -> false
        }
    }

    /**
     * Both branches show the backend's privacy or consent form, passing delay and callback
     * through.
     */
    fun showInterstitialAd(activity: Activity, delay: Int = 0, callback: (() -> Unit)? = null) {
        when (adsType) {
            AdsType.ADMOB -> adsManager?.showConsentFormIfNeededPrivacy(activity, delay, callback)

            AdsType.ADMAX -> adsMaxManager?.showPrivacyOptionsForm(activity, delay, callback)
            else -> {}
        }
    }

    fun setInterstitialThresholds(map: Map<String, Int>) {
        when (adsType) {
            AdsType.ADMOB -> adsManager?.setInterstitialThresholds(map)

            AdsType.ADMAX -> adsMaxManager?.setInterstitialThresholds(map)

            else -> {}
        }
    }

    /**
     * Each event's Pair goes to initInterstitialCounts on ADMOB and to updateInterstitialCounts on
     * ADMAX; an unset type ignores the map.
     */
    fun setAdFrequency(map: Map<String, Pair<Int, Int>>) {
        when (adsType) {
            AdsType.ADMOB -> adsManager?.initInterstitialCounts(map)
            AdsType.ADMAX -> adsMaxManager?.updateInterstitialCounts(map)
            else -> {}
        }
    }
}
