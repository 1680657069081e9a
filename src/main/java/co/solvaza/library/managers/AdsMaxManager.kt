/*
 * Manages AppLovin MAX banner, interstitial and app-open ads behind an on/off switch, with
 * optional Amazon bids attached to banners and interstitials, and Google UMP consent deciding
 * whether ads may be requested. requestConsent and start decide whether initAds runs. initAds
 * gives the shared loadState LiveData its first value, starts the app-open load and initializes
 * the SDKs; until then every load-state update changes nothing. Each show method checks the
 * network, posts START and a result status to EventBus, creates or reuses its ad object, and
 * installs a listener whose callbacks update loadState, report failures and revenue, and start
 * reloads. Interstitials are paced by per-event counters against thresholds plus a frequency
 * expiry check, and app-open ads are shown only within four hours of their last load.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.R
import co.solvaza.library.extension.checkNetworkConnected
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeAdsSupplier
import co.solvaza.library.objects.TypeLoadAds
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdBannerClickEvent
import co.solvaza.library.objects.AdBannerImpression
import unnamed.AdClickEvent
import unnamed.AdClickListener
import unnamed.AdCloseListener
import unnamed.AdInterstitialImpression
import unnamed.AdLoadState
import unnamed.AdsConfig
import unnamed.AdsFailEvent
import unnamed.AdsManager
import unnamed.AdsShowResultEvent
import unnamed.BannerExtraTrackingInfo
import unnamed.EventBus
import unnamed.PrintJobListener
import unnamed.logCustomKey
import unnamed.logDebug
import unnamed.logError
import unnamed.logMessage
import unnamed.isListedAndExpired

/**
 * Constructor values are held in mutable properties and read when a method runs.
 * interstitialUnitId and the Amazon interstitial slot matter only when interstitialAd is null and
 * gets created, while bannerId and bannerIdHashMap are resolved on every showBannerAd call.
 * adsInterstitialAdThreshold maps an event type to how many calls make up one interstitial cycle,
 * and defaultRetryLimit is the default number of failed interstitial loads allowed before retries
 * stop.
 */
class AdsMaxManager(
    var context: Context,
    var adsInterstitialAdThreshold: Map<String, Int>,
    var enabled: Boolean,
    val testMode: Boolean,
    var interstitialUnitId: String,
    var bannerId: String,
    var nativeAdUnitId: String?,
    var appOpenUnitId: String?,
    var adsEnabledFlag: Boolean,
    val sdkKey: String?,
    var bannerIdHashMap: HashMap<String, String>,
    var adsFrequencyConfig: Pair<Long, List<String>>?,
    var defaultRetryLimit: Int,
    var adsConfig: AdsConfig?
) : AdsManager {

    /**
     * Notified from both the banner and the interstitial click callbacks, after the click events
     * are posted.
     */
    var adListener: AdClickListener? = null

    /**
     * JvmName avoids a JVM signature clash with the setter Kotlin generates for the public
     * adListener property, so Java callers see a method named adListener.
     */
    @JvmName("adListener")
    fun setAdListener(listener: AdClickListener?) {
        adListener = listener
    }

    fun isEnabled() = enabled

    /**
     * The same JvmName reason applies here. enabled is read on every show path: when it is false,
     * showBannerAd removes an existing banner, showInterstitialAd fails, and loadAppOpenAd refuses
     * to load.
     */
    @JvmName("enable")
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Moved only when an interstitial that frequency expiry allowed is closed, and passed to
     * isListedAndExpired on every showInterstitialAd call.
     */
    var lastInterstitialShowTime: Long = 0L

    /**
     * Holds no value until initAds sets one, so every safe-call update of a state field before
     * then changes nothing. Afterwards, each update changes the held AdLoadState in place and
     * reposts the same object so observers are notified.
     */
    private var loadState = MutableLiveData<AdLoadState>()

    /**
     * True until the first interstitial is created. Only that first creation may request an Amazon
     * bid, because the flag is never set back to true.
     */
    private var amazonInterstitialPending = true
    private var amazonBannerPending = true

    /**
     * Cleared while an Amazon banner bid is in flight. The bid callback loads the MaxAdView itself
     * and sets the flag again, so the direct loadAd at the end of showBannerAd is skipped
     * meanwhile.
     */
    private var shouldLoadBanner = true
    /**
     * Same role for interstitials: while an Amazon interstitial bid is in flight, no other path
     * calls loadAd, and the bid callback performs the load.
     */
    private var shouldPreloadInterstitial = true


    /**
     * Replaced by each loadAppOpenAd call and set to null when a shown ad is hidden.
     */
    private var appOpenAd: MaxAppOpenAd? = null
    /**
     * Stored by showAppOpenAd and read by the listener installed in loadAppOpenAd: onAppOpenResult
     * gets true on display and false on display failure, and onAppOpenSuccess runs after the ad is
     * hidden.
     */
    private var onAppOpenSuccess: (() -> Unit)? = null
    private var onAppOpenResult: ((Boolean) -> Unit)? = null
    /**
     * Time of the last successful app-open load. It stays 0 until the first load succeeds, which
     * keeps isWithinHours false.
     */
    private var lastAppOpenLoadTime: Long = 0L
    /**
     * True from display until the ad is hidden. While it is set, showAppOpenAd neither shows nor
     * reloads.
     */
    private var appOpenShowing: Boolean = false

    /**
     * Created on the first showInterstitialAd call that passes the enabled and unit id checks,
     * then reused. initAds sets it back to null when ads are disabled.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    private var interstitialCallback: AdCloseListener? = null
    /** Current retry attempt count for interstitial ads. */
    private var retryCount = 0
    /** Flag to suppress showing interstitials when the caller reserves the ad. */
    private var suppressInterstitial = false
    /** Flag to indicate an ad has been preloaded. */
    private var preLoad = false
    /**
     * Per-event position within the current threshold cycle, stored modulo the threshold after
     * each counted call. Only setInterstitialThresholds and updateInterstitialCounts fill this
     * map, so an event missing from it never reaches a threshold and shows only when forced or
     * expired.
     */
    private val interstitialCounts = mutableMapOf<String, Int>()//Map<eventType, count>

    /**
     * Ready means an ad object exists and the last successful load was less than four hours ago.
     * The MAX ad's own ready state is not checked here.
     */
    fun isAppOpenAdReady(): Boolean {
        return appOpenAd != null && isWithinHours(4)
    }

    /**
     * Reads the requirement status held by UMP, which reflects the last consent info update.
     */
    override fun isPrivacyOptionsRequired(): Boolean {
        return UserMessagingPlatform.getConsentInformation(context).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Registers the Amazon SDK with the trimmed app id and turns on testing and logging only in
     * test mode. It then declares MRAID 1.0 to 3.0 support under a custom policy and marks MAX as
     * the mediating network. Any exception is caught here, so setup failures never reach the
     * caller.
     */
    fun initAmazonAds(activity: Context, appId: String) {
        try {
            AdRegistration.getInstance(appId.trim(), activity)
            AdRegistration.enableTesting(testMode)
            AdRegistration.enableLogging(testMode)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
        } catch (e : Exception) {
        }
    }


    /**
     * Shows or refreshes a MAX banner in adContainer. callback gets true on load, and false on no
     * network, a missing id, a load failure or a display failure; when ads are disabled it is
     * never called.
     */
    fun showBannerAd(
        pageName: String,
        adContainer: ViewGroup,
        printJobListener: PrintJobListener?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        callback: ((Boolean) -> Unit)?,
        pageId: String?
    ) {
        if (!checkNetworkConnected(context)) {
            callback?.invoke(false)
            return
        }
        EventBus.post(
            AdsShowResultEvent(
                TypeAds.BANNER,
                StatusShowAds.START,
                TypeAdsSupplier.MAX
            )
        )
        // A page id picks its banner id from bannerIdHashMap after trimming, so pageId " home "
        // looks up "home". A page missing from a non-empty map yields an empty id, which fails
        // with FAIL_BY_ID instead of falling back to bannerId.
        var adId = bannerId
        if (pageId != null && bannerIdHashMap.isNotEmpty()) {
            adId = bannerIdHashMap[pageId.trim()] ?: ""
        }
        if (adId.isEmpty()) {
            callback?.invoke(false)
            EventBus.post(
                AdsShowResultEvent(
                    TypeAds.BANNER,
                    StatusShowAds.FAIL_BY_ID,
                    TypeAdsSupplier.MAX
                )
            )
            return
        }

        if (enabled) {
            // Has no effect if initAds has not yet set a load state.
            loadState.value?.bannerState = TypeLoadAds.LOADING
            loadState.postValue(loadState.value)
            var adView: MaxAdView? = null

            // A container that already holds a child is treated as holding this manager's
            // MaxAdView: it gets a new listener and is loaded again rather than rebuilt. If the
            // cast fails, the error is logged and adView stays null, so nothing below runs for it.
            if (adContainer.childCount > 0) {
                try {
                    adView = adContainer[0] as MaxAdView

                } catch (e: Exception) {
                    logError(e)
                }
            } else {
                adView = MaxAdView(adId, context)
                // With an Amazon banner slot configured, a bid for the MAX banner size is
                // requested first. Both the success and the failure callback attach the result as
                // a local extra parameter on the view, then load it.
                adsConfig?.amazonBannerSlotId?.let { amazonSlotId ->
                    shouldLoadBanner = false
                    val amazonBannerAdSizes = MaxAdFormat.BANNER.size
                    val amazonBannerAdSizesMax = DTBAdSize(
                        amazonBannerAdSizes.width,
                        amazonBannerAdSizes.height,
                        amazonSlotId
                    )
                    val amazonBannerAdSizesDTB = DTBAdSize(
                        amazonBannerAdSizesMax.width,
                        amazonBannerAdSizesMax.height,
                        amazonSlotId
                    )
                    val adLoader = DTBAdRequest()
                    adLoader.setSizes(amazonBannerAdSizesDTB)
                    adLoader.loadAd(object : DTBAdCallback {
                        override fun onFailure(adError: AdError) {
                            logMessage("Load Amazon Ads Failure :" + adError, "Amazon")
                            shouldLoadBanner = true
                            adView?.setLocalExtraParameter(
                                "amazon_ad_error",
                                adError
                            )
                            adView?.loadAd()
                        }

                        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                            logMessage("Load Amazon Ads Success", "Amazon")
                            shouldLoadBanner = true
                            adView?.setLocalExtraParameter(
                                "amazon_ad_response",
                                dtbAdResponse
                            )
                            adView?.loadAd()
                        }
                    })
                }

                // Height comes from the library's banner_height dimension; width fills the
                // container.
                val heightPx =
                    adContainer.context.resources.getDimensionPixelSize(R.dimen.banner_height)

                adView?.setExtraParameter("adaptive_banner", "true")
                adView?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    heightPx
                )
                adContainer.addView(adView)
            }

            adView?.let {
                // Set on every call, replacing the listener of a reused view, so that view's
                // events report to this call's callback, page name and tracking info.
                it.setListener(object : MaxAdViewAdListener {
                    override fun onAdLoaded(ad: MaxAd?) {
                        logMessage("Load Ads Success ${ad?.networkName}", "Amazon")
                        loadState.value?.bannerState = TypeLoadAds.LOAD_SUCCESS
                        loadState.postValue(loadState.value)
                        callback?.invoke(true)
                        printJobListener?.onAdLoaded(true)
                    }

                    // A click posts the page-level click event with its tracking info, then the
                    // generic banner click event, then notifies the shared adListener.
                    override fun onAdClicked(ad: MaxAd?) {
                        EventBus.post(AdBannerClickEvent(pageName, bannerExtraTrackingInfo.clickInfo))
                        printJobListener?.onClicked()
                        EventBus.post(AdClickEvent("banner"))
                        adListener?.onAdClicked()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        callback?.invoke(false)
                        EventBus.post(
                            AdsFailEvent(
                                TypeAdsSupplier.MAX,
                                TypeAds.BANNER,
                                "onAdDisplayFailed = ${error?.message}",
                                adId
                            )
                        )
                        EventBus.post(
                            AdsShowResultEvent(
                                TypeAds.BANNER,
                                StatusShowAds.FAIL,
                                TypeAdsSupplier.MAX
                            )
                        )
                    }

                    // The impression and the SUCCESS status are reported on display, not on load.
                    override fun onAdDisplayed(ad: MaxAd?) {
                        ad?.networkName?.let { networkName ->
                            logMessage(networkName, "banner networkName")
                        }

                        EventBus.post(
                            AdBannerImpression(
                                pageName,
                                bannerExtraTrackingInfo.impressionInfo
                            )
                        )
                        printJobListener?.onAdImpression()
                        EventBus.post(
                            AdsShowResultEvent(
                                TypeAds.BANNER,
                                StatusShowAds.SUCCESS,
                                TypeAdsSupplier.MAX
                            )
                        )
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                        loadState.value?.bannerState = TypeLoadAds.LOAD_FAIL
                        loadState.postValue(loadState.value)
                        callback?.invoke(false)
                        EventBus.post(
                            AdsFailEvent(
                                TypeAdsSupplier.MAX,
                                TypeAds.BANNER,
                                error?.message.toString(),
                                adId
                            )
                        )
                        // Removing the first child clears the failed view. The next call for this
                        // container then builds a fresh MaxAdView and, if a slot is set, requests
                        // a new Amazon bid.
                        if (adContainer.childCount > 0) {
                            adContainer.removeViewAt(0)
                        }
                        printJobListener?.onAdLoaded(false)
                    }

                    override fun onAdExpanded(ad: MaxAd?) {
                    }

                    override fun onAdCollapsed(ad: MaxAd?) {
                    }
                })
            }

            // Skipped while an Amazon bid is pending, because the bid callback calls loadAd.
            if (shouldLoadBanner) adView?.loadAd()

            adView?.setRevenueListener { ad: MaxAd ->
                trackBannerRevenue(ad)
            }
        } else {
            // ads disabled: remove a banner that is already shown
            if (adContainer.childCount > 0) {
                // FAIL_BY_IS_SHOW is posted only when a banner was actually removed. An empty
                // container returns without posting anything or invoking callback.
                adContainer.removeAllViews()
                EventBus.post(
                    AdsShowResultEvent(
                        TypeAds.BANNER,
                        StatusShowAds.FAIL_BY_IS_SHOW,
                        TypeAdsSupplier.MAX
                    )
                )
            }
        }
    }

    /**
     * Gathers UMP consent before ads may be requested. onSuccess runs at once unless both
     * alwaysConsent and isEUReq are true, or when stored consent already allows ads. retry counts
     * extra attempts after a failed info update, so retry = 2 allows three requests before
     * onFailure.
     */
    fun requestConsent(
        activity: Activity,
        alwaysConsent: Boolean,
        isEUReq: Boolean,
        testMode: Boolean,
        hashTestDeviceId: String,
        retry:Int,
        onFailure: () -> Unit,
        onSuccess: () -> Unit
    ) {
        if (!alwaysConsent || !isEUReq) {
            onSuccess()
            return
        }

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        if (consentInformation.canRequestAds()) {
            onSuccess()
            return
        }
        // Test mode forces the EEA debug geography for the given hashed device id.
        val params: ConsentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .apply {
                if (testMode) {
                    setConsentDebugSettings(
                        ConsentDebugSettings.Builder(activity)
                            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                            .addTestDeviceHashedId(hashTestDeviceId)
                            .build()
                    )
                }
            }
            .build()

        // A successful update goes on to the form step. A failed one recurses through
        // retryConsentRequest with retry reduced by one.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                loadConsentFormIfRequired(consentInformation, onSuccess, activity, onFailure)
            },
            { formError ->
                retryConsentRequest(
                    retry,
                    this,
                    activity,
                    testMode,
                    hashTestDeviceId,
                    onFailure,
                    onSuccess,
                    formError
                )
            }
        )

        // In test mode the stored consent is reset right after the request is started.
        if (testMode) consentInformation.reset()
    }

    /**
     * Counts a show request for eventType and shows an interstitial when its threshold is hit,
     * when force is set, or when isListedAndExpired reports the event's frequency window has
     * passed. Returns true when the ad is shown at once or when a load was started that will show
     * it from onAdLoaded, and false otherwise. retryAttempt caps failed loads before retries stop;
     * callback reports each load result.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        force: Boolean = false,
        adCallback: AdCloseListener? = null,
        impressionExtraTrackingInfo: Map<String, String> = emptyMap(),
        retryAttempt: Int = defaultRetryLimit,
        isReserve: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        if (!checkNetworkConnected(context)) {
            callback?.invoke(false)
            return false
        }
        EventBus.post(
            AdsShowResultEvent(
                TypeAds.INTER,
                StatusShowAds.START,
                TypeAdsSupplier.MAX
            )
        )
        // Disabled ads also drop any stored interstitialCallback.
        if (!enabled) {
            EventBus.post(
                AdsShowResultEvent(
                    TypeAds.INTER,
                    StatusShowAds.FAIL_BY_IS_SHOW,
                    TypeAdsSupplier.MAX
                )
            )
            callback?.invoke(false)
            interstitialCallback = null
            return false
        }
        if (interstitialUnitId.isEmpty()) {
            EventBus.post(
                AdsShowResultEvent(
                    TypeAds.INTER,
                    StatusShowAds.FAIL_BY_ID,
                    TypeAdsSupplier.MAX
                )
            )
            callback?.invoke(false)
            return false
        }
        // The interstitial is created lazily with the calling Activity, and an Amazon bid is
        // requested only on the very first creation.
        if (interstitialAd == null) {
            interstitialAd = MaxInterstitialAd(interstitialUnitId, activity)
            if (amazonInterstitialPending) {
                amazonInterstitialPending = false
                adsConfig?.amazonInterstitialSlotId?.let { interstitialId ->
                    shouldPreloadInterstitial = false
                    val loader = DTBAdRequest()
                    loader.setSizes(DTBAdSize.DTBInterstitialAdSize(interstitialId))
                    loader.loadAd(object : DTBAdCallback {
                        override fun onFailure(adError: AdError) {
                            shouldPreloadInterstitial = true
                            interstitialAd?.setLocalExtraParameter(
                                "amazon_ad_error",
                                adError
                            )
                            interstitialAd?.loadAd()
                        }

                        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                            shouldPreloadInterstitial = true
                            interstitialAd?.setLocalExtraParameter(
                                "amazon_ad_response",
                                dtbAdResponse
                            )
                            interstitialAd?.loadAd()
                        }
                    })
                }
            }
        }

        // Example with threshold 3 and a stored count of 0: calls give newCount 1 and 2, which are
        // stored with no show, then newCount 3 with remainder 0. If an interstitial is already
        // LOAD_SUCCESS, the count wraps to 0 and newCount == 3 makes shouldInter true. If not, the
        // count stays 2 and shouldInter is still true, so this call starts a load. A missing
        // count, or a threshold of 0 or less, gives false.
        val intCount = interstitialCounts[eventType]
        val intThreshold = adsInterstitialAdThreshold[eventType]?.takeIf { it > 0 }
        val shouldInter = if (intCount != null && intThreshold != null) {
            val newCount = intCount + 1
            val modResult = newCount % intThreshold
            val countCondition = (modResult in 1 until intThreshold) ||
                (modResult == 0 && loadState.value?.interstitialState == TypeLoadAds.LOAD_SUCCESS)

            if (countCondition) {
                interstitialCounts[eventType] = newCount % intThreshold
                adsInterstitialAdThreshold[eventType]?.let { threshold ->
                    newCount == threshold
                } ?: false
            } else {
                // threshold reached but no ad loaded yet: go on and load it
                true
            }
        } else {
            false
        }
        // Computed from adsFrequencyConfig and the last expiry-driven show; it can allow a show
        // even when the count says no.
        val isExpired =
            eventType.isListedAndExpired(adsFrequencyConfig , lastInterstitialShowTime)
        logDebug("MaxInterstitialAd Ads, $shouldInter,  $eventType: ${interstitialCounts[eventType]}/${adsInterstitialAdThreshold[eventType]}")
        if (shouldInter || force || isExpired) {
            loadState.value?.interstitialState = TypeLoadAds.LOADING
            loadState.postValue(loadState.value)
            // Each qualifying call replaces the listener, so every later load or show event,
            // including the reload after a close, reports to this call's callback, eventType and
            // retry limit.
            interstitialAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    loadState.value?.interstitialState = TypeLoadAds.LOAD_SUCCESS
                    loadState.postValue(loadState.value)
                    callback?.invoke(true)
                    logDebug("On MaxInterstitialAd Loaded" + ", preLoad: $preLoad")
                    logMessage("On MaxInterstitialAd Loaded" + ", network: ${ad?.networkName}", "NETWORK_NAME")
                    retryCount = 0  // reset retry count variable to 0
                    // Don't show while interstitials are suppressed for a reserved request
                    if (isReserve && suppressInterstitial) {
                        return
                    }
                    // Shows straight from load only when preLoad is false, which happens when a
                    // showInterstitialAd call is waiting for an ad.
                    if (!preLoad) interstitialAd?.showAd()
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    logDebug("On MaxInterstitialAd showed")
                    EventBus.post(AdInterstitialImpression(eventType, impressionExtraTrackingInfo))
                    EventBus.post(
                        AdsShowResultEvent(
                            TypeAds.INTER,
                            StatusShowAds.SUCCESS,
                            TypeAdsSupplier.MAX
                        )
                    )
                    adCallback?.onAdImpression()
                    ad?.networkName?.let { networkName ->
                        logMessage( networkName, "networkName")
                    }
                }

                override fun onAdHidden(ad: MaxAd?) {
                    // Interstitial ad is hidden. Pre-load the next ad
                    if (isExpired) {
                        // Only a show that expiry allowed moves lastInterstitialShowTime, so
                        // count-driven and forced shows leave the frequency window alone.
                        lastInterstitialShowTime = System.currentTimeMillis()
                    }
                    logDebug("On MaxInterstitialAd is hidden, pre-load the next ad")
                    // preLoad = true makes the next loaded ad wait for a later showInterstitialAd
                    // call instead of showing from onAdLoaded.
                    preLoad = true
                    interstitialAd?.loadAd()
                    adCallback?.onClosed()
                }

                override fun onAdClicked(ad: MaxAd?) {
                    EventBus.post(AdClickEvent("interstitial"))
                    adListener?.onAdClicked()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                    loadState.value?.interstitialState = TypeLoadAds.LOAD_FAIL
                    loadState.postValue(loadState.value)
                    callback?.invoke(false)
                    EventBus.post(
                        AdsFailEvent(
                            TypeAdsSupplier.MAX,
                            TypeAds.INTER,
                            error?.message ?: "error",
                            interstitialUnitId
                        )
                    )
                    if (retryCount == 0) {   //only first time ads load fail => log
                        logCustomKey("MaxInterstitialAd_failed_to_load", "mess = ${error?.message}")
                    }
                    // Backoff: the nth consecutive failure waits 2^min(6, n) seconds, giving 2, 4,
                    // 8, 16 and 32 s, then 64 s for every later failure.
                    retryCount++
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        2.0.pow(min(6, retryCount)).toLong()
                    )
                    // With retryAttempt 3, failures 1 and 2 schedule reloads after 2 s and 4 s,
                    // and the third stops. retryCount is reset only by a successful load, so once
                    // the limit is reached every later failure also stops at once.
                    if (retryCount >= retryAttempt) {
                        logCustomKey(
                            "MaxInterstitialAd_failed_after",
                            "MaxInterstitialAd failed after $retryAttempt times to reload, ${error?.message}"
                        )
                        return
                    }
                    // The reload runs in GlobalScope after the delay, outside any lifecycle, and
                    // uses whatever interstitialAd holds at that moment.
                    GlobalScope.launch {
                        delay(delayMillis)
                        interstitialAd?.loadAd()
                    }
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    // Display failure leaves retryCount and callback untouched; it reports the
                    // failure and reloads.
                    logCustomKey("MaxInterstitialAd_failed_to_display", "${error?.message}")
                    EventBus.post(
                        AdsFailEvent(
                            TypeAdsSupplier.MAX,
                            TypeAds.INTER,
                            "onAdDisplayFailed = ${error?.message}",
                            interstitialUnitId
                        )
                    )
                    EventBus.post(
                        AdsShowResultEvent(
                            TypeAds.INTER,
                            StatusShowAds.FAIL,
                            TypeAdsSupplier.MAX
                        )
                    )
                    // Load the next ad right away
                    interstitialAd?.loadAd()
                }

            })
            // The revenue listener is set again on each qualifying call and tracks revenue as
            // INTER.
            interstitialAd?.setRevenueListener { ad: MaxAd ->
                trackInterstitialRevenue(ad)
            }
            if (interstitialAd?.isReady == true) {
                // Don't show while interstitials are suppressed for a reserved request
                if (isReserve && suppressInterstitial) {
                    return false
                }
                logDebug("On MaxInterstitialAd isReady and show")
                // preLoad is cleared here. onAdHidden sets it again after a normal close, while a
                // display failure's immediate reload will show from onAdLoaded.
                preLoad = false
                interstitialAd?.showAd()
                return true
            } else {
                // This returns true although nothing is shown yet. preLoad is cleared so that the ad
                // shows from onAdLoaded. While an Amazon bid is pending, shouldPreloadInterstitial is
                // false, and the bid callback does the load instead.
                preLoad = false
                if (shouldPreloadInterstitial) interstitialAd?.loadAd()
                return true
            }
        } else {
            // preload when not reach threshold to show
            if (interstitialAd?.isReady == false && shouldPreloadInterstitial) {
                interstitialAd?.loadAd()
            }
            // FAIL_BY_THRESHOLD_NOW marks a call that was counted but was not yet due.
            EventBus.post(
                AdsShowResultEvent(
                    TypeAds.INTER,
                    StatusShowAds.FAIL_BY_THRESHOLD_NOW,
                    TypeAdsSupplier.MAX
                )
            )
            return false
        }
    }

    /**
     * Shows a loaded app-open ad, storing callback and onSuccess for the listener set in
     * loadAppOpenAd. When nothing can be shown and a reload starts, onFail gets false at once and
     * is then passed to that reload, so it may be called again with the load result.
     */
    fun showAppOpenAd(
        callback: ((Boolean) -> Unit)?,
        onSuccess: (() -> Unit)?,
        onFail: ((Boolean) -> Unit)?
    ): Boolean {
        if (!checkNetworkConnected(context)) {
            onFail?.invoke(false)
            return false
        }
        EventBus.post(
            AdsShowResultEvent(
                TypeAds.OPEN,
                StatusShowAds.START,
                TypeAdsSupplier.MAX
            )
        )
        // A missing ad, one whose load failed and one older than four hours are loaded again. One
        // that is loading or showing is left alone.
        if (appOpenShowing || !isAppOpenAdReady()) {
            logDebug("Open app ads: Can not show ad.")
            // An ad loaded five hours ago with state LOAD_SUCCESS fails the four-hour check and
            // takes the reload branch. Before initAds the state is null, which also counts as not
            // LOADING.
            if (appOpenAd == null || !appOpenShowing && loadState.value?.appOpenState != TypeLoadAds.LOADING) {
                EventBus.post(
                    AdsShowResultEvent(
                        TypeAds.OPEN,
                        StatusShowAds.FAIL_BY_INIT,
                        TypeAdsSupplier.MAX
                    )
                )
                onFail?.invoke(false)
                loadAppOpenAd(onFail)
            } else {
                EventBus.post(
                    AdsShowResultEvent(
                        TypeAds.OPEN,
                        StatusShowAds.FAIL_BY_THRESHOLD_NOW,
                        TypeAdsSupplier.MAX
                    )
                )
            }
            return false
        } else {
            // These are read later by the listener installed in loadAppOpenAd when the ad
            // displays, fails to display or is hidden.
            onAppOpenSuccess = onSuccess
            onAppOpenResult = callback
            logDebug("Open app ads: Will show ad.")
            appOpenAd?.showAd()
            return true
        }
    }

    /**
     * Shows the UMP privacy options form; on an error it retries through retryPrivacyOptionsForm
     * with countRetry reduced by one.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        countRetry: Int,
        onFail: (() -> Unit)?
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            retryPrivacyOptionsForm(countRetry, this, activity, onFail, formError)
        }
    }

    /**
     * Initialization runs only once UMP consent allows ad requests; otherwise nothing happens.
     */
    override fun start() {
        if (canRequestAds()) {
            initAds()
        }
    }

    /**
     * Replacing thresholds restarts every cycle: each listed event's count becomes 0, so with
     * threshold 3 the third following call is the one that can show. Events missing from the new
     * map lose their counts.
     */
    fun setInterstitialThresholds(newThresholds: Map<String, Int>) {
        adsInterstitialAdThreshold = newThresholds
        interstitialCounts.clear()
        adsInterstitialAdThreshold.keys.forEach { event ->
            interstitialCounts[event] = 0
        }
    }

    /**
     * Each pair holds a threshold and the number of calls left before the show; the count is set
     * to threshold minus calls left. Example (5, 2): the count becomes 3, the next call makes 4
     * with no show, and the one after makes 5 and can show. A missing second value counts as 0.
     */
    fun updateInterstitialCounts(newThresholds: Map<String, Pair<Int, Int>>) {
        adsInterstitialAdThreshold = newThresholds.mapValues { it.value.first }
        interstitialCounts.clear()
        adsInterstitialAdThreshold.keys.forEach { event ->
            interstitialCounts[event] =
                adsInterstitialAdThreshold[event]!! - (newThresholds[event]?.second ?: 0)
            logDebug("Interstitial: $event - ${interstitialCounts[event]}/${adsInterstitialAdThreshold[event]}")
        }
    }

    /**
     * Reads the consent state from UMP for the stored context; start uses it to decide whether
     * initAds runs.
     */
    override fun canRequestAds(): Boolean {
        val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.canRequestAds()
    }

    /**
     * Compares the time since the last app-open load with hours × 3,600,000 ms. For 4 hours the
     * limit is 14,400,000 ms; with no load yet the last time is 0, so the result is false.
     */
    fun isWithinHours(hours: Long): Boolean {
        val oneHourInMillis = 3600000L * hours
        val currentTime = Date().time
        return currentTime - lastAppOpenLoadTime < oneHourInMillis
    }

    /**
     * Order matters here. The load state gets a fresh value first so later state updates apply,
     * then the app-open load starts, then Amazon and AppLovin are set up and the SDK is
     * initialized. Setting the LiveData value directly needs the main thread. With ads disabled,
     * only the interstitial is dropped, so the next show creates a new one.
     */
    fun initAds() {
        if (enabled) {
            loadState.value = AdLoadState()
            if (!checkNetworkConnected(context)) {
                return
            }
            loadAppOpenAd()

            // AppLovin
            val appLovinSdk = AppLovinSdk.getInstance(context)
            // Verbose logging is turned on in every mode, not only in test mode.
            appLovinSdk.settings.setVerboseLogging(true)

            // Amazon

            adsConfig?.amazonAppId?.let { amazonApiKey -> initAmazonAds(context, amazonApiKey) }
            if (testMode) {
                // The advertising id lookup blocks, so it runs on the IO dispatcher. The id is
                // registered as an AppLovin test device only when adsConfig is null, and any
                // failure is only logged.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        adInfo.id?.let { adId ->
                            logMessage(adId, "AdvertisingId: $adId")
                            if (adsConfig == null) {
                                appLovinSdk.settings.setTestDeviceAdvertisingIds(
                                    listOf<String>(adId)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.message?.let {
                            logMessage(it, "exception")
                        }
                    }
                }
                // The mediation debugger opens right after the id lookup is started, without
                // waiting for it.
                appLovinSdk.showMediationDebugger()
            }
            appLovinSdk.setMediationProvider("max")
            AdSettings.setDataProcessingOptions(arrayOf())
            appLovinSdk.initializeSdk { configuration ->
                logSdkInitialized(configuration)
            }
            loadState.postValue(AdLoadState())
        } else {
            interstitialAd = null
        }
    }

    /** Loads an ad for an app open ad. */
    fun loadAppOpenAd(callback: ((Boolean) -> Unit)? = null) {
        if (!enabled) {
            callback?.invoke(false)
            return
        }
        if (!checkNetworkConnected(context)) {
            callback?.invoke(false)
            return
        }
        if (appOpenUnitId.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }
        loadState.value?.appOpenState = TypeLoadAds.LOADING
        loadState.postValue(loadState.value)

        // Max
        appOpenAd = MaxAppOpenAd(appOpenUnitId ?: "YOUR_AD_UNIT_ID", context)
        // Each call installs a new listener on a new MaxAppOpenAd. That listener keeps this call's
        // callback and passes it on to the reload after hide.
        appOpenAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                // This load time drives the four-hour freshness check in isAppOpenAdReady.
                lastAppOpenLoadTime = Date().time
                loadState.value?.appOpenState = TypeLoadAds.LOAD_SUCCESS
                loadState.postValue(loadState.value)
                callback?.invoke(true)
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                appOpenShowing = true
                onAppOpenResult?.invoke(true)
                EventBus.post(
                    AdsShowResultEvent(
                        TypeAds.OPEN,
                        StatusShowAds.SUCCESS,
                        TypeAdsSupplier.MAX
                    )
                )
            }

            // After hide the ad is dropped and a new one is loaded with the same load callback
            // before onAppOpenSuccess runs.
            override fun onAdHidden(ad: MaxAd?) {
                appOpenAd = null
                appOpenShowing = false
                loadAppOpenAd(callback)
                onAppOpenSuccess?.invoke()
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                // A failed load leaves appOpenAd set with state LOAD_FAIL, which lets
                // showAppOpenAd start a new load when the ad is not ready.
                loadState.value?.appOpenState = TypeLoadAds.LOAD_FAIL
                loadState.postValue(loadState.value)
                callback?.invoke(false)
                logDebug("Open app ads: MaxError = ${error?.message}")
                EventBus.post(
                    AdsFailEvent(
                        TypeAdsSupplier.MAX,
                        TypeAds.OPEN,
                        error?.message.toString(),
                        appOpenUnitId.toString()
                    )
                )
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                logDebug("Open app ads: MaxError = ${error?.message}")
                // Display failure reports false both to the load callback and to the stored show
                // result callback.
                callback?.invoke(false)
                EventBus.post(
                    AdsFailEvent(
                        TypeAdsSupplier.MAX,
                        TypeAds.OPEN,
                        "onAdDisplayFailed = ${error?.message}",
                        appOpenUnitId.toString()
                    )
                )
                onAppOpenResult?.invoke(false)
                EventBus.post(
                    AdsShowResultEvent(
                        TypeAds.OPEN,
                        StatusShowAds.FAIL,
                        TypeAdsSupplier.MAX
                    )
                )
            }
        })
        appOpenAd?.loadAd()
        appOpenAd?.setRevenueListener { ad: MaxAd ->
            trackAppOpenRevenue(ad)
        }
    }

    companion object {
        /**
         * Logs the consent dialog state that AppLovin reports when its SDK finishes initializing.
         */
        private fun logSdkInitialized(configuration: AppLovinSdkConfiguration) {
            logMessage(configuration.consentDialogState.name, "AppLovin SDK is initialized")
        }

        /**
         * Checks canRequestAds again after the info update, since the update may already allow
         * ads; otherwise it loads and shows the UMP form only if one is required.
         */
        private fun loadConsentFormIfRequired(
            consentInformation: ConsentInformation,
            onReqConsentSuccess: () -> Unit,
            activity: Activity,
            onFailUpdate: () -> Unit
        ) {
            if (consentInformation.canRequestAds()) {
                onReqConsentSuccess.invoke()
                return
            }
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity
            ) { formError ->
                handleConsentFormResult(
                    consentInformation,
                    onReqConsentSuccess,
                    onFailUpdate,
                    formError
                )
            }
        }

        /**
         * Fails only when ads still cannot be requested and the form reported an error. A form
         * closed without an error counts as success even if canRequestAds is still false, and an
         * error is ignored when ads are already allowed.
         */
        private fun handleConsentFormResult(
            consentInformation: ConsentInformation,
            onReqConsentSuccess: () -> Unit,
            onFailUpdate: () -> Unit,
            formError: FormError?
        ) {
            if (!consentInformation.canRequestAds() && formError != null) {
                onFailUpdate.invoke()
                return
            }
            onReqConsentSuccess.invoke()
        }

        /**
         * Re-enters requestConsent with alwaysConsent and isEUReq forced to true, so the gating
         * check cannot end it early, and with retry one lower. At 0 it gives up with onFailUpdate;
         * the FormError itself is not inspected.
         */
        private fun retryConsentRequest(
            retry: Int,
            adsMaxManager: AdsMaxManager,
            activity: Activity,
            testMode: Boolean,
            hashDevice: String,
            onFailUpdate: () -> Unit,
            onReqConsentSuccess: () -> Unit,
            formError: FormError?
        ) {
            if (retry > 0)
                adsMaxManager.requestConsent(
                    activity,
                    true,
                    true,
                    testMode,
                    hashDevice,
                    retry - 1,
                    onFailUpdate,
                    onReqConsentSuccess
                )
            else
                onFailUpdate.invoke()
        }

        private fun retryPrivacyOptionsForm(
            countRetry: Int,
            adsMaxManager: AdsMaxManager,
            activity: Activity,
            onFail: (() -> Unit)?,
            formError: FormError?
        ) {
            // A form dismissed without an error is done. After an error this retries the form with
            // one fewer attempt, so a first call with countRetry = n shows it at most n + 1 times
            // before onFail.
            if (formError == null) return
            if (countRetry > 0)
                adsMaxManager.showPrivacyOptionsForm(activity, countRetry-1, onFail)
            else onFail?.invoke()
        }

        /**
         * Banner revenue is forwarded to EventBus under the BANNER type, in the same way as the
         * interstitial and app-open trackers below.
         */
        private fun trackBannerRevenue(ad: MaxAd) {
            EventBus.trackRevenue(ad = ad, adType = TypeAds.BANNER)
        }

        /**
         * Track interstitial revenue.
         * @param ad The ad that earned revenue.
         */
        private fun trackInterstitialRevenue(ad: MaxAd) {
            EventBus.trackRevenue(ad = ad, adType = TypeAds.INTER)
        }

        /**
         * Track app open ad revenue.
         * @param ad The ad that earned revenue.
         */
        private fun trackAppOpenRevenue(ad: MaxAd) {
            EventBus.trackRevenue(ad = ad, adType = TypeAds.OPEN)
        }
    }
}
