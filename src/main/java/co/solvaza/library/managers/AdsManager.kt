/*
 * Loads, caches and shows full-screen and banner ads through the Google Mobile Ads SDK, adding
 * optional Amazon bidding extras and UMP consent handling. init or onConsentUpdated runs
 * initPrivate, which initializes the SDK. On the main thread it then marks adsStatus initialized
 * and starts the interstitial, rewarded and app-open loads. Each loader records its progress in
 * adsStatus and retries itself with an exponential delay. The show methods consume the cached ad,
 * and they restart a load that has given up. Banners either load once into a container, or a Timer
 * rotates them by preloading the next AdView and swapping it into the container on top of
 * bannerContainerStack.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import co.solvaza.library.extension.isNetworkAvailable
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeLoadAds
import co.solvaza.library.security.NotificationReceiver

import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdUtil
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.Stack
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AdClickEvent
import unnamed.AdClickListener
import unnamed.AdCloseListener
import unnamed.AdLoadState
import unnamed.AdRevenueEvent
import unnamed.AdsFailEvent
import unnamed.AdsShowResultEvent
import unnamed.AmazonAdsConfig
import unnamed.BannerExtraTrackingInfo
import co.solvaza.library.objects.AdBannerImpression
import unnamed.AdBannerClickEvent
import unnamed.ConsentCallback
import unnamed.EventBus
import unnamed.ImeiProvider
import unnamed.PrintJobListener
import unnamed.RemoteConfigKeys
import unnamed.RewardedEarnedMoneyEvent
import unnamed.logDebug
import unnamed.isListedAndExpired
import unnamed.logCustomKey
import unnamed.logException

/**
 * Holds all ad state for the app. The constructor values are settings, and some of them
 * (isShowAds, isTesting and several unit ids) are reassigned later. maxRetry bounds the automatic
 * retries of a full-screen load. countReturnLoadFail is the attempt count from which a loader
 * answers its callback with false up front. baseDelayMillis scales the retry delay.
 * continueWhenCountIsMaxRetry decides whether retrying starts over after maxRetry instead of
 * stopping.
 */
open class AdsManager(
    private var context: Context,
    private var adsInterstitialAdThreshold: Map<String, Int>,
    private var isShowAds: Boolean,
    private var isTesting: Boolean,
    private var interstitialUnitId: String,
    private var bannerId: String?,
    private var rewardAdsId: String?,
    private var openAppAdsId: String?,
    private var isSingleInterAdMode: Boolean,
    private var nativeAdsId: String?,
    private var rewardedInterstitialId: String?,
    private var bannerIdHashMap: HashMap<String, String>,
    private var interstitialTriggerTime: Pair<Long, List<String>>?,
    private var maxRetry: Int,
    private var countReturnLoadFail: Int,
    internal var baseDelayMillis: Int,
    private var continueWhenCountIsMaxRetry: Boolean,
    private var isShowToastWhenInit: Boolean,
) : ConsentCallback {
    /**
     * Per-screen event counters for the interstitial threshold, keyed like
     * adsInterstitialAdThreshold. The constructor leaves this map empty, so no screen is counted
     * until setInterstitialThresholds or initInterstitialCounts fills it.
     */
    private val interstitialCounts = mutableMapOf<String, Int>()
    /**
     * Shared load state for every ad type. Loaders change fields of the current value in place and
     * then post or set the same object, so observers such as the one in
     * waitForAdsAndShowInterstitial are notified. Its initialized flag gates every full-screen
     * load.
     */
    internal val adsStatus: MutableLiveData<AdLoadState> = MutableLiveData(AdLoadState())
    /**
     * Retry counters start at 1. taskExecutionRetryPolicy raises them before each retry, and they
     * go back to 1 on success or when maxRetry is reached. A counter of 1 together with status
     * LOAD_FAIL therefore marks a load that gave up, which a show call may restart.
     */
    private var interstitialRetryCount = AtomicInteger(1)
    private var openAppRetryCount = AtomicInteger(1)
    private var rewardRetryCount = AtomicInteger(1)
    private var rewardedInterstitialRetryCount = AtomicInteger(1)

    /**
     * Selects which full-screen types startMobileAds loads; init sets these before initialization
     * runs.
     */
    private var interstitialEnabled = true
    private var openAppEnabled = true
    private var rewardEnabled = true

    internal var clickCallback: AdClickListener? = null
    private var adIdConfig: AmazonAdsConfig? = null
    private var appOpenAd: AppOpenAd? = null

    /**
     * Reassigned on every initOpenAppAds call before AppOpenAd.load, so it always holds the
     * callback of the latest request.
     */
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    /**
     * Set from onAdShowedFullScreenContent until onAdDismissedFullScreenContent; while it is set,
     * showOpenAppAd refuses to show.
     */
    private var openAdShowing = false
    /**
     * Epoch milliseconds of the last successful app-open load; isOpenAdValid measures the cached
     * ad's age from it.
     */
    private var openAdLoadTime: Long = 0
    /**
     * Containers registered by loadBannerAdsWithRefresh. The refresh timer always sizes and fills
     * the one on top, and popBannerContainer removes it.
     */
    private var bannerContainerStack: Stack<ViewGroup> = Stack()
    /**
     * Counts failed refresh loads since the last timer tick or success; the banner listener
     * compares it with reloadCount.
     */
    private var bannerRetryCount = AtomicInteger(1)

    /**
     * AdView that a refresh tick loaded in the background and has not attached yet; the next tick
     * moves it into the top container.
     */
    private var bannerAdView: AdView? = null

    /**
     * The single shared refresh timer; null means no refresh is running.
     */
    private var refreshTimer: Timer? = null

    internal var interstitialAd: InterstitialAd? = null
    /**
     * Time value supplied through setInterstitialLoadTime and passed, with
     * interstitialTriggerTime, to isListedAndExpired.
     */
    private var interstitialLoadTime: Long = 0
    /**
     * Close listener for the interstitial being shown, replaced by every showInterstitialAd call
     * that reaches show.
     */
    internal var interstitialCallback: AdCloseListener? = null

    internal var rewardedAd: RewardedAd? = null
    internal var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * Runs on the timer thread at each refresh tick, before the next background load starts. It
     * swaps the AdView preloaded by the previous tick into the container on top of the stack and
     * reports the outcome to bannerCallback. All view changes are posted to the main thread,
     * because views may only be touched there.
     */
    private fun setupBannerAdsRefresh(bannerCallback: PrintJobListener?) {
        val adContainer = if (bannerContainerStack.isNotEmpty()) {
            bannerContainerStack.peek()
        } else {
            null
        }

        // Locks on the manager so two ticks cannot decide a swap at the same time; the posted work
        // runs later on the main thread, outside the lock.
        synchronized(this) {
            if (adContainer != null) {
                if (adContainer.childCount > 0) {
                    val oldAdView = getAdViewFromGroup(adContainer)
                    if (oldAdView != null) {
                        // Swaps only when the displayed view is not already the preloaded one, so
                        // the same ad is not removed and added again.
                        if (oldAdView.hashCode() != this.bannerAdView.hashCode()) {
                            postToMainThread {
                                try {
                                    if (isShowToastWhenInit) {
                                        showDebugNotification(
                                            context,
                                            "Ads BANNER, Start Ads Refresh",
                                        )
                                    }
                                    // The old view is removed first so the container holds one
                                    // banner. A preloaded view that still has a parent is not
                                    // added, because a view can have only one parent, and the
                                    // callback hears false instead.
                                    adContainer.removeViewAt(0)
                                    this.bannerAdView?.let { newAdView ->
                                        if (newAdView.parent == null) {
                                            adContainer.addView(newAdView)
                                            bannerCallback?.onAdLoaded(true)
                                        } else {
                                            bannerCallback?.onAdLoaded(false)
                                        }
                                    }
                                } catch (e: Exception) {
                                    logException(e)
                                }
                            }
                        }
                    } else {
                        // The first child is not an AdView, so nothing is swapped and the caller
                        // is told no ad was placed.
                        postToMainThread { bannerCallback?.onAdLoaded(false) }
                    }
                } else {
                    // Empty container: the preloaded view is added as is, or false is reported
                    // when nothing has loaded yet, as on the very first tick.
                    postToMainThread {
                        try {
                            this.bannerAdView?.let { newAdView ->
                                if (newAdView.parent == null) {
                                    adContainer.addView(newAdView)
                                    bannerCallback?.onAdLoaded(true)
                                } else {
                                    bannerCallback?.onAdLoaded(false)
                                }
                            } ?: bannerCallback?.onAdLoaded(false)
                        } catch (e: Exception) {
                            logException(e)
                        }
                    }
                }
            } else {
                // No container is registered, for example after every container was popped.
                postToMainThread { bannerCallback?.onAdLoaded(false) }
            }
        }
    }

    /**
     * Entry point after construction: records which full-screen types to load and, when ads are
     * on, starts initialization. For example, init(openAppEnabled = false) loads only interstitial
     * and rewarded ads once the SDK is ready.
     */
    fun init(interstitialEnabled: Boolean = true, openAppEnabled: Boolean = true, rewardEnabled: Boolean = true) {
        this.interstitialEnabled = interstitialEnabled
        this.openAppEnabled = openAppEnabled
        this.rewardEnabled = rewardEnabled

        if (!isShowAds) {
            return
        }
        "Interstitial Ads init".logDebug()
        // A non-empty value is parsed as a JSON array of device ids. This device's id is matched
        // against that array in its all-lowercase and its all-uppercase form.
        val testDeviceIds =
            RemoteConfigKeys.testDeviceIds.second as String
        if (testDeviceIds.isNotEmpty()) {
            val type: Type = object : TypeToken<List<String>>() {}.type
            val array: List<String> = Gson().fromJson(testDeviceIds, type)
            // A device listed as a test device switches the manager to test ads
            ImeiProvider.getDeviceId(context).subscribe({ deviceId ->
                if (array.contains(deviceId.lowercase(Locale.ROOT)) ||
                    array.contains(deviceId.uppercase(Locale.ROOT))
                ) {
                    // On a match, initPrivate runs again with test mode on. Because initPrivate is
                    // also called unconditionally below, a listed device goes through
                    // initialization twice. Errors from the device id lookup are ignored.
                    isTesting = true
                    initPrivate()
                }
            }, { })
        }
        initPrivate()
    }

    /**
     * Registers adContainer as the current banner target. Only when no timer exists yet does it
     * start one that fires at once and then every interval milliseconds. Later calls made while
     * the timer runs only push their container, so the first call's page name, unit id, bundle and
     * callbacks stay in use until stopBannerRefreshTimer.
     */
    private fun startBannerRefreshTimer(
        pageName: String,
        bannerId: String,
        interval: Long,
        bannerCallback: PrintJobListener?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        adContainer: ViewGroup,
        bundle: Bundle?,
        reloadCount: Int,
        onRetry: ((Int) -> Unit)?,
    ) {
        bannerContainerStack.push(adContainer)
        if (refreshTimer == null) {
            refreshTimer = Timer()
            refreshTimer?.scheduleAtFixedRate(
                object : TimerTask() {
                    // Runs on the Timer's own background thread. Each tick resets the retry
                    // budget, attaches what the previous tick loaded, then preloads the next
                    // banner with no container, so that banner stays detached until the following
                    // tick.
                    override fun run() {
                        bannerRetryCount.set(1)
                        this@AdsManager.setupBannerAdsRefresh(bannerCallback)
                        this@AdsManager.initBannerAds(
                            pageName = pageName,
                            bannerId = bannerId,
                            adContainer = null,
                            onLoaded = null,
                            bannerCallback = bannerCallback,
                            bannerExtraTrackingInfo = bannerExtraTrackingInfo,
                            bundle = bundle,
                            refresh = true,
                            reloadCount = reloadCount,
                            onRetry = onRetry,
                        )
                    }
                },
                0,
                interval,
            )
        }
    }

    /**
     * Cancelling drops pending ticks, and clearing the field lets the next
     * loadBannerAdsWithRefresh start a fresh timer with its own arguments; the container stack is
     * left untouched.
     */
    fun stopBannerRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Timer-driven counterpart of loadBannerAds. It makes the same network, AdActivity and unit-id
     * checks, then hands off to startBannerRefreshTimer. The first ad appears on the second tick,
     * since the first tick has nothing preloaded to swap in. onLoaded is only called on the early
     * failure paths.
     */
    fun loadBannerAdsWithRefresh(
        pageName: String,
        adContainer: ViewGroup,
        interval: Long,
        bannerCallback: PrintJobListener?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        bannerId: String?,
        onLoaded: ((Boolean) -> Unit)?,
        bundle: Bundle?,
        reloadCount: Int,
        reloadCallback: ((Int) -> Unit)?,
    ) {
        if (!context.isNetworkAvailable()) {
            onLoaded?.invoke(false)
            return
        }

        try {
            // No banner is placed when the container belongs to the SDK's own full-screen
            // AdActivity.
            if (adContainer.context is AdActivity) {
                onLoaded?.invoke(false)
                return
            }
        } catch (t: Throwable) {
            logException(t)
        }

        EventBus.post(AdsShowResultEvent(TypeAds.BANNER, StatusShowAds.START))
        // The unit id is the constructor default, unless a bannerId is passed and bannerIdHashMap
        // is non-empty; then the trimmed bannerId is a key into the map. Example: bannerId " home
        // " with map {home -> X} gives X. An unknown key gives an empty id and onLoaded(false).
        // With an empty map the passed bannerId is ignored.
        var finalAdUnitId = this.bannerId
        bannerId?.let {
            if (bannerIdHashMap.isNotEmpty()) {
                finalAdUnitId = bannerIdHashMap[it.trim()] ?: ""
            }
        }

        if (finalAdUnitId.isNullOrEmpty()) {
            onLoaded?.invoke(false)
            return
        }
        if (isShowAds) {
            startBannerRefreshTimer(
                pageName = pageName,
                bannerId = finalAdUnitId!!,
                interval = interval,
                bannerCallback = bannerCallback,
                bannerExtraTrackingInfo = bannerExtraTrackingInfo,
                adContainer = adContainer,
                bundle = bundle,
                reloadCount = reloadCount,
                onRetry = reloadCallback,
            )
        } else {
            // With ads turned off, an existing banner is taken down; an empty container gets no
            // callback at all.
            if (adContainer.childCount > 0) {
                adContainer.removeViewAt(0)
                onLoaded?.invoke(false)
            }
        }
    }

    /**
     * Loads one banner into adContainer without refresh. initBannerAds reuses an AdView already in
     * the container, or creates and attaches one, so a repeat call for the same container reloads
     * that view. reloadCount has no effect here, because retries run only when refresh is set.
     */
    fun loadBannerAds(
        pageName: String,
        adContainer: ViewGroup,
        bannerCallback: PrintJobListener?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        onLoaded: ((Boolean) -> Unit)?,
        bannerId: String?,
        bundle: Bundle?,
    ) {
        if (!context.isNetworkAvailable()) {
            onLoaded?.invoke(false)
            return
        }

        try {
            if (adContainer.context is AdActivity) {
                onLoaded?.invoke(false)
                return
            }
        } catch (t: Throwable) {
            logException(t)
        }

        EventBus.post(AdsShowResultEvent(TypeAds.BANNER, StatusShowAds.START))
        var finalAdUnitId = this.bannerId
        bannerId?.let {
            if (bannerIdHashMap.isNotEmpty()) {
                finalAdUnitId = bannerIdHashMap[it.trim()] ?: ""
            }
        }

        if (finalAdUnitId.isNullOrEmpty()) {
            onLoaded?.invoke(false)
            return
        }

        if (isShowAds) {
            initBannerAds(
                pageName = pageName,
                bannerId = finalAdUnitId!!,
                adContainer = adContainer,
                onLoaded = onLoaded,
                bannerCallback = bannerCallback,
                bannerExtraTrackingInfo = bannerExtraTrackingInfo,
                bundle = bundle,
                refresh = false,
                reloadCount = 2,
                onRetry = null,
            )
        } else {
            if (adContainer.childCount > 0) {
                adContainer.removeViewAt(0)
                onLoaded?.invoke(false)
            }
        }
    }

    /**
     * Shows the cached rewarded ad. Each failure path posts a show-result event with its reason
     * and calls adsCallback(false). On success, the ad's full-screen events go to a
     * RewardedCallback built from the dismiss action and adsCallback. The reward lambda reports
     * the item and posts a revenue event.
     */
    fun showRewardedAd(
        activity: Activity,
        onRewardEarned: (RewardItem, Boolean) -> Unit,
        adsDismissAction: (() -> Unit)?,
        adsCallback: ((Boolean) -> Unit)?,
    ) {
        try {
            if (activity is AdActivity) {
                adsCallback?.invoke(false)
                return
            }
        } catch (t: Throwable) {
            logException(t)
        }

        val typeAds = TypeAds.REWARD
        EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.START))

        // If ad is not show, return false
        if (!isShowAds) {
            EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL_BY_IS_SHOW))
            adsCallback?.invoke(false)
            return
        }

        // If no ad Id, return false
        if (rewardAdsId.isNullOrEmpty()) {
            EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL_BY_ID))
            adsCallback?.invoke(false)
            return
        }

        // If ad was not loaded, return false
        if (rewardedAd == null) {
            EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL_BY_INIT))
            if (!continueWhenCountIsMaxRetry) {
                // Restarts loading only when an earlier load gave up, meaning status is LOAD_FAIL
                // and the counter is back at 1. adsCallback is handed to that load too, so it can
                // be called again when the load finishes, after the false it gets now.
                if (adsStatus.value?.rewardStatus == TypeLoadAds.LOAD_FAIL && rewardRetryCount.get() == 1) {
                    adsStatus.value?.rewardStatus = TypeLoadAds.START
                    initAdsRewards(adsCallback)
                }
            }
            adsCallback?.invoke(false)
            return
        }

        if (isShowToastWhenInit)
            showDebugNotification(context, "show rewarded Ads")

        // The callback is attached just before show, so it carries this call's actions; the reward
        // lambda runs only when the user earns the reward.
        rewardedAd?.fullScreenContentCallback = RewardedCallback(
            adsDismissAction,
            adsCallback,
            this,
        )
        rewardedAd?.show(activity) { rewardItem ->
            "Rewarded: ${rewardItem.amount}".logDebug()
            onRewardEarned(rewardItem, true)
            EventBus.post(AdRevenueEvent())
        }
    }

    /**
     * Follows the same flow as showRewardedAd for the rewarded interstitial, but without the
     * AdActivity check and the debug notification.
     */
    fun showRewardedInterstitialAd(
        activity: Activity,
        onRewardEarned: (RewardItem, Boolean) -> Unit,
        adsDismissAction: (() -> Unit)?,
        adsCallback: ((Boolean) -> Unit)?,
    ) {
        val typeAds = TypeAds.REWARD_INTERSTITIAL
        EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.START))

        if (!isShowAds) {
            EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL_BY_IS_SHOW))
            adsCallback?.invoke(false)
            return
        }

        if (rewardedInterstitialId.isNullOrEmpty()) {
            EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL_BY_ID))
            adsCallback?.invoke(false)
            return
        }

        if (rewardedInterstitialAd == null) {
            EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL_BY_INIT))
            if (!continueWhenCountIsMaxRetry) {
                if (adsStatus.value?.rewardedInterstitialStatus == TypeLoadAds.LOAD_FAIL &&
                    rewardedInterstitialRetryCount.get() == 1
                ) {
                    adsStatus.value?.rewardedInterstitialStatus = TypeLoadAds.START
                    initAdsRewardedInterstitial(adsCallback)
                }
            }
            adsCallback?.invoke(false)
            return
        }

        // RewardedInterstitialCallback receives this call's dismiss action and adsCallback,
        // together with the manager.
        rewardedInterstitialAd?.fullScreenContentCallback = RewardedInterstitialCallback(
            adsDismissAction,
            adsCallback,
            this,
        )
        rewardedInterstitialAd?.show(activity) { rewardItem ->
            "Rewarded: ${rewardItem.amount}".logDebug()
            onRewardEarned(rewardItem, true)
            EventBus.post(AdRevenueEvent())
        }
    }

    /**
     * Shows the cached app-open ad and returns whether show was attempted. It needs ads on, no
     * app-open ad already on screen, and a cached ad younger than 4 hours. Otherwise it posts the
     * reason, may restart a load that gave up, and calls initCallback(false).
     */
    fun showOpenAppAd(
        activity: Activity,
        adsCallback: ((Boolean) -> Unit)?,
        adsDismissCallback: (() -> Unit)?,
        initCallback: ((Boolean) -> Unit)?,
    ): Boolean {
        try {
            if (activity is AdActivity) {
                initCallback?.invoke(false)
                return false
            }
        } catch (t: Throwable) {
            logException(t)
        }

        if (isShowToastWhenInit) {
            showDebugNotification(context, "show OpenAds")
        }

        val typeAds = TypeAds.OPEN
        EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.START))
        if (isShowAds && !openAdShowing && isOpenAdAvailable()) {
            "Open app ads: Will show ad.".logDebug()
            // Callbacks are set on each show so they use this call's lambdas. Dismissal and
            // failure both clear appOpenAd and start loading the next ad.
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    /** Called when fullscreen content is dismissed. */
                    override fun onAdDismissedFullScreenContent() {
                        "Open app ads: onAdDismissedFullScreenContent.".logDebug()
                        appOpenAd = null
                        openAdShowing = false
                        initOpenAppAds(initCallback)
                        adsDismissCallback?.invoke()
                    }

                    /** Called when fullscreen content failed to show. */
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        val typeAds = TypeAds.OPEN
                        EventBus.post(AdsShowResultEvent(typeAds, StatusShowAds.FAIL))

                        "Open app ads: onAdFailedToShowFullScreenContent.".logDebug()
                        appOpenAd = null
                        initOpenAppAds(initCallback)
                        // initCallback hears false at once, and may hear again from the reload
                        // started on the line above once that reload ends.
                        initCallback?.invoke(false)
                        EventBus.post(
                            AdsFailEvent(
                                adsType = typeAds,
                                error = "onAdFailedToShowFullScreenContent ### ${adError.message}",
                                adsId = getOpenAppAdId().toString(),
                            ),
                        )
                        adsCallback?.invoke(false)
                    }

                    /** Called when fullscreen content is shown. */
                    override fun onAdShowedFullScreenContent() {
                        EventBus.post(AdsShowResultEvent(TypeAds.OPEN, StatusShowAds.SUCCESS))
                        "Open app ads: onAdShowedFullScreenContent.".logDebug()
                        // Blocks further showOpenAppAd calls until the ad is dismissed.
                        openAdShowing = true
                        adsCallback?.invoke(true)
                    }
                }

            appOpenAd?.show(activity)
            return true
        } else {
            EventBus.post(
                AdsShowResultEvent(
                    typeAds,
                    if (!isOpenAdAvailable()) {
                        StatusShowAds.FAIL_BY_INIT
                    } else {
                        StatusShowAds.FAIL_BY_THRESHOLD_NOW
                    },
                ),
            )

            if (!continueWhenCountIsMaxRetry) {
                if (adsStatus.value?.openAppStatus == TypeLoadAds.LOAD_FAIL && openAppRetryCount.get() == 1) {
                    adsStatus.value?.openAppStatus = TypeLoadAds.START
                    initOpenAppAds(initCallback)
                }
            }

            initCallback?.invoke(false)
            return false
        }
    }

    /**
     * Replaces the thresholds and restarts every listed screen's counter at 0. Example: {"detail"
     * to 3} makes the third detail event the first one that can show an interstitial.
     */
    fun setInterstitialThresholds(map: Map<String, Int>) {
        adsInterstitialAdThreshold = map

        interstitialCounts.clear()
        adsInterstitialAdThreshold.keys.forEach { screen ->
            interstitialCounts[screen] = 0
        }
    }

    /**
     * Each pair is (events left before the first show, threshold), and a counter starts at
     * threshold minus the first value. So {"detail" to (1 to 3)} starts at 2, and the very next
     * detail event can show an ad. (3 to 3) starts at 0, the same as setInterstitialThresholds.
     */
    fun initInterstitialCounts(map: Map<String, Pair<Int, Int>>) {
        adsInterstitialAdThreshold = map.map { (screen, pair) -> screen to pair.second }
            .toMap()

        this.interstitialCounts.clear()
        adsInterstitialAdThreshold.keys.forEach { screen ->
            this.interstitialCounts[screen] =
                adsInterstitialAdThreshold[screen]!! - ((map[screen]?.first) ?: 0)

            "Interstitial: $screen - ${this.interstitialCounts[screen].toString()}/${adsInterstitialAdThreshold[screen].toString()}".logDebug()
        }
    }

    fun showConsentFormIfNeededPrivacy(
        activity: Activity,
        retryCount: Int,
        callback: (() -> Unit)?,
    ) {
        // Only a form that failed is requested again, up to retryCount + 1 times in total, and
        // callback runs once the form is dismissed or the last attempt failed.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            if (it != null && retryCount > 0) {
                showConsentFormIfNeededPrivacy(activity, retryCount - 1, callback)
            } else {
                callback?.invoke()
            }
        }
    }

    /**
     * Makes sure consent allows ad requests before onSuccess runs. Consent is skipped when not
     * under GDPR, when showConsent is off, or when stored consent already allows requests.
     * Otherwise consent info is refreshed and the form is shown if required. onFailure runs only
     * when ads still cannot be requested and the form reported an error, or when every refresh
     * attempt failed.
     */
    fun requestConsentThenInit(
        activity: Activity,
        isConsentByGDPR: Boolean,
        showConsent: Boolean,
        debugMode: Boolean,
        hashTestDeviceId: String,
        retryCount: Int,
        onFailure: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        if (!isConsentByGDPR || !showConsent) {
            onSuccess()
            return
        }

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        if (consentInformation.canRequestAds()) {
            onSuccess()
            return
        }

        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)

        // Debug settings by UMP, in app setup test device Id
        if (debugMode) {
            // In debug mode, the device with the given hashed id is treated as located in the EEA,
            // so the consent form appears during testing.
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(hashTestDeviceId)
                .build()
            params.setConsentDebugSettings(debugSettings)
        }

        val build = params.build()

        consentInformation
            .requestConsentInfoUpdate(
                activity,
                build,
                {
                    if (consentInformation.canRequestAds()) {
                        onSuccess()
                    } else {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                            if (!consentInformation.canRequestAds() && formError != null) {
                                onFailure()
                            } else {
                                onSuccess()
                            }
                        }
                    }
                },
                {
                    // On a failed refresh this retries up to retryCount more times, passing true
                    // for both flags since they already passed above. Example: retryCount 2 allows
                    // three refresh attempts in total.
                    if (retryCount > 0) {
                        requestConsentThenInit(
                            activity,
                            true,
                            true,
                            debugMode,
                            hashTestDeviceId,
                            retryCount - 1,
                            onFailure,
                            onSuccess,
                        )
                    } else {
                        onFailure()
                    }
                },
            )

        // Reset is issued right after the update request starts, not after it completes, and
        // clears the stored UMP consent state.
        if (debugMode) {
            consentInformation.reset()
        }
    }

    /**
     * Loads and caches one rewarded interstitial. It needs an id, ads on and the initialized flag,
     * and it answers true at once when an ad is already cached. Failures use the same backoff and
     * give-up scheme as the other full-screen loaders.
     */
    internal fun initAdsRewardedInterstitial(callback: ((Boolean) -> Unit)?) {
        if (rewardedInterstitialId.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }

        if (!isShowAds) {
            callback?.invoke(false)
            return
        }

        if (rewardedInterstitialAd != null) {
            callback?.invoke(true)
            return
        }

        // Loads happen only after startMobileAds has set the initialized flag. While a load is in
        // progress, later calls return without calling back, so only the first caller's callback
        // is tied to the request.
        if (adsStatus.value?.initialized?.get() == true) {
            if (adsStatus.value?.rewardedInterstitialStatus == TypeLoadAds.LOADING) {
                return
            } else {
                adsStatus.value?.rewardedInterstitialStatus = TypeLoadAds.LOADING
                adsStatus.postValue(adsStatus.value)
            }
        } else {
            callback?.invoke(false)
            return
        }

        // From countReturnLoadFail attempts on, the caller gets false and LOAD_FAIL is posted
        // before the request; the request below is still made and can still succeed.
        if (rewardedInterstitialRetryCount.get() >= countReturnLoadFail) {
            callback?.invoke(false)
            val data = adsStatus
            data.value?.rewardedInterstitialStatus = TypeLoadAds.LOAD_FAIL
            data.postValue(data.value)
        }

        if (isTesting) {
            rewardedInterstitialId = "ca-app-pub-3940256099942544/5354046379"
        }

        try {
            RewardedInterstitialAd.load(
                context,
                rewardedInterstitialId!!,
                AdManagerAdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        rewardedInterstitialAd = null
                        "On RewardedInterstitialAd Failed to load".logDebug()
                        EventBus.post(
                            AdsFailEvent(
                                adsType = TypeAds.REWARD_INTERSTITIAL,
                                error = loadAdError.message,
                                adsId = getRewardedInterstitialAdId().toString(),
                            ),
                        )
                        val data = adsStatus
                        data.value?.rewardedInterstitialStatus = TypeLoadAds.LOAD_FAIL_RETRY
                        data.postValue(data.value)

                        // After maxRetry attempts the status becomes LOAD_FAIL and the counter
                        // goes back to 1. Example with maxRetry 3 and base 1000 ms: attempt 1
                        // fails and retries after 2 s, attempt 2 fails and retries after 4 s,
                        // attempt 3 fails and loading stops. When continueWhenCountIsMaxRetry is
                        // on, the cycle instead starts over with a 2 s wait.
                        if (rewardedInterstitialRetryCount.get() >= maxRetry) {
                            val data = adsStatus
                            data.value?.rewardedInterstitialStatus = TypeLoadAds.LOAD_FAIL
                            data.postValue(data.value)
                            callback?.invoke(false)
                            rewardedInterstitialRetryCount.set(1)
                            if (!continueWhenCountIsMaxRetry) {
                                if (isShowToastWhenInit)
                                    showDebugNotification(context, "Init RewardedInterstitialAd Done by Fail")
                                return
                            }
                        }

                        taskExecutionRetryPolicy(
                            rewardedInterstitialRetryCount,
                        ) { initAdsRewardedInterstitial(callback) }
                    }

                    // Success resets the retry counter, caches the ad, reports its paid events and
                    // marks the status LOAD_SUCCESS.
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        super.onAdLoaded(ad)
                        rewardedInterstitialRetryCount.set(1)
                        "On Rewarded Ads Loaded".logDebug()
                        rewardedInterstitialAd = ad
                        rewardedInterstitialAd?.setOnPaidEventListener { adValue ->
                            EventBus.post(RewardedEarnedMoneyEvent(adValue))
                            EventBus.logPaidEvent(
                                adValue,
                                ad_name = TypeAds.REWARD_INTERSTITIAL,
                            )
                        }
                        val data = adsStatus
                        data.value?.rewardedInterstitialStatus = TypeLoadAds.LOAD_SUCCESS
                        data.postValue(data.value)
                        callback?.invoke(true)
                    }
                },
            )
        } catch (t: Throwable) {
            logException(t)
        }
    }

    /**
     * Decides whether an interstitial is due for eventType and shows the cached one, returning
     * true only when show was called. Any of three reasons allows a show: the screen's counter
     * reaching its threshold, showNow, or the trigger-time rule. If none holds, the call returns
     * false without invoking onAdsLoaded.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        showNow: Boolean,
        interstitialAdCallback: AdCloseListener?,
        impressionExtraTrackingInfo: Map<String, String>,
        onAdsLoaded: ((Boolean) -> Unit)?,
    ): Boolean {
        try {
            if (activity is AdActivity) {
                onAdsLoaded?.invoke(false)
                return false
            }
        } catch (t: Throwable) {
            logException(t)
        }

        val tryAds = TypeAds.INTER
        EventBus.post(AdsShowResultEvent(tryAds, StatusShowAds.START))
        // If ad is not show, return false
        if (!isShowAds) {
            EventBus.post(AdsShowResultEvent(tryAds, StatusShowAds.FAIL_BY_IS_SHOW))
            onAdsLoaded?.invoke(false)
            return false
        }

        // If no ad Id, return false
        if (interstitialUnitId.isEmpty()) {
            EventBus.post(AdsShowResultEvent(tryAds, StatusShowAds.FAIL_BY_ID))
            onAdsLoaded?.invoke(false)
            return false
        }

        // Get current counter
        val counterScreen = interstitialCounts[eventType]
        // A missing, zero or negative threshold turns counting off for that screen, and so does a
        // screen absent from interstitialCounts.
        val thresholdScreen = adsInterstitialAdThreshold[eventType].takeIf { it != null && it > 0 }

        // Not need to show ad if there is no counter or threshold for the screen
        val needShowNormally = if (counterScreen != null && thresholdScreen != null) {
            // Increase counter for the screen
            val newCounter = counterScreen + 1
            // Example with threshold 3 and a counter of 0. Events one and two store 1 and 2 and do
            // not show. Event three gives 3 % 3 = 0; if an ad is cached, the counter goes back to
            // 0 and needShowNormally is true because the new count equals the threshold. Without a
            // cached ad the counter stays at 2, and the null check below ends the call.
            val newCardinality = newCounter % thresholdScreen
            val shouldShow = (1 <= newCardinality && newCardinality < thresholdScreen) ||
                (newCardinality == 0 && interstitialAd != null)
            if (shouldShow) {
                interstitialCounts[eventType] = newCardinality
                adsInterstitialAdThreshold[eventType] == newCounter
            } else {
                true
            }
        } else {
            false
        }

        // Derived from the configured trigger time and screen list together with
        // interstitialLoadTime.
        val needShowForTimeLogic = eventType.isListedAndExpired(interstitialTriggerTime, interstitialLoadTime)

        if (isShowToastWhenInit)
            showDebugNotification(context, "show Interstitial Ads")

        "Interstitial Ads $eventType: ${interstitialCounts[eventType].toString()}/${adsInterstitialAdThreshold[eventType].toString()}".logDebug()

        // With no cached ad, a load that gave up is restarted with onAdsLoaded as its callback, so
        // onAdsLoaded may be called a second time when that load ends.
        if (interstitialAd == null) {
            EventBus.post(AdsShowResultEvent(tryAds, StatusShowAds.FAIL_BY_INIT))
            if (!continueWhenCountIsMaxRetry) {
                if (adsStatus.value?.interstitialStatus == TypeLoadAds.LOAD_FAIL && interstitialRetryCount.get() == 1) {
                    adsStatus.value?.interstitialStatus = TypeLoadAds.START
                    initInterstitialAds(onAdsLoaded)
                }
            }
            onAdsLoaded?.invoke(false)
            return false
        }

        if (!needShowNormally and !showNow and !needShowForTimeLogic) {
            EventBus.post(AdsShowResultEvent(tryAds, StatusShowAds.FAIL_BY_THRESHOLD_NOW))
            return false
        }

        // below code is show ads
        interstitialCallback = ClosingAdListener(
            needShowForTimeLogic,
            this,
            interstitialAdCallback,
            eventType,
            impressionExtraTrackingInfo,
        )

        // The ClosingAdListener built above stays in interstitialCallback, where
        // getInterstitialCallback reads it; the ad's full-screen callback was attached when the ad
        // loaded.
        interstitialAd?.show(activity)
        return true
    }

    fun setClickCallback(clickCallback: AdClickListener?) {
        this.clickCallback = clickCallback
    }

    fun getClickCallback() = clickCallback

    /**
     * Loads and caches one app-open ad. It needs network, ads on, an id and the initialized flag,
     * it skips while a load is running, and it answers true at once when an ad is cached. Some
     * status updates here use setValue, which LiveData allows only on the main thread.
     */
    internal fun initOpenAppAds(callback: ((Boolean) -> Unit)? = null) {
        if (!context.isNetworkAvailable()) {
            callback?.invoke(false)
            return
        }

        if (!isShowAds) {
            callback?.invoke(false)
            return
        }

        if (openAppAdsId.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }

        if (appOpenAd != null) {
            callback?.invoke(true)
            return
        }

        if (adsStatus.value?.initialized?.get() == true) {
            if (adsStatus.value?.openAppStatus == TypeLoadAds.LOADING) {
                return
            } else {
                adsStatus.value?.openAppStatus = TypeLoadAds.LOADING
                adsStatus.postValue(adsStatus.value)
            }
        } else {
            callback?.invoke(false)
            return
        }

        if (openAppRetryCount.get() >= countReturnLoadFail) {
            callback?.invoke(false)
            val data = adsStatus
            data.value?.openAppStatus = TypeLoadAds.LOAD_FAIL
            data.setValue(data.value)
        }

        "Open app ads: initOpenAppAds".logDebug()

        if (isShowToastWhenInit)
            showDebugNotification(context, "Init OpenAppAds retry=${openAppRetryCount.get()}")

        if (isTesting) {
            openAppAdsId = "ca-app-pub-3940256099942544/9257395921"
        }

        // Stored in loadCallback. Success records the load time that isOpenAdValid measures from.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                if (isShowToastWhenInit)
                    showDebugNotification(context, "Init OpenAppAds Success retry=${openAppRetryCount.get()}")
                "Open app ads: onAdLoaded".logDebug()
                openAppRetryCount.set(1)

                ad.setOnPaidEventListener { adValue ->
                    EventBus.logPaidEvent(
                        adValue,
                        ad_name = TypeAds.OPEN,
                    )
                }

                appOpenAd = ad
                openAdLoadTime = Date().time
                val statusData = adsStatus
                statusData.value?.openAppStatus = TypeLoadAds.LOAD_SUCCESS
                statusData.setValue(statusData.value)
                callback?.invoke(true)
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                appOpenAd = null
                EventBus.post(
                    AdsFailEvent(
                        adsType = TypeAds.
OPEN,
                        adsId = getOpenAppAdId().toString(),
                        error = loadAdError.message,
                    ),
                )
                if (isShowToastWhenInit)
                    // The figure shown is the wait taskExecutionRetryPolicy is about to apply,
                    // counted in milliseconds. Example: base 1000 with counter 2 gives 4000.
                    showDebugNotification(context, "Init OpenAppAds Fail retry=${openAppRetryCount.get()} - ${(2f.pow(openAppRetryCount.get()) * baseDelayMillis).toLong()}s")
                val data = adsStatus
                data.value?.openAppStatus = TypeLoadAds.LOAD_FAIL_RETRY
                data.postValue(data.value)

                if (openAppRetryCount.get() >= maxRetry) {
                    val data = adsStatus
                    data.value?.openAppStatus = TypeLoadAds.LOAD_FAIL
                    data.postValue(data.value)
                    callback?.invoke(false)
                    openAppRetryCount.set(1)
                    if (!continueWhenCountIsMaxRetry) {
                        if (isShowToastWhenInit)
                            Toast
                                .makeText(
                                    context,
                                    "Init OpenAppAds Done by Fail",
                                    Toast.LENGTH_SHORT,
                                ).show()
                        return
                    }
                }

                // The retry calls initOpenAppAds again after the backoff. A LOADING status would
                // make that call return early, which is why the status was moved to
                // LOAD_FAIL_RETRY above.
                taskExecutionRetryPolicy(
                    openAppRetryCount,
                ) { initOpenAppAds(callback) }
                "Open app ads: loadAdError = ${loadAdError.responseInfo}".logDebug()
            }
        }

        val request = getAdRequest()
        openAppAdsId?.let { AppOpenAd.load(context, it, request, loadCallback) }
    }

    /**
     * Builds a plain request without network extras; only the app-open load uses it.
     */
    fun getAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * Resets adsStatus, then either initializes the SDK and starts the full-screen loads, or, with
     * ads off, drops every cached full-screen ad. Without network it stops after the reset and
     * schedules nothing; init and onConsentUpdated are the shown callers that run it again.
     */
    fun initPrivate() {
        adsStatus.postValue(AdLoadState())
        if (!context.isNetworkAvailable()) return

        if (isShowAds) {
            try {
                MobileAds.initialize(context)

                if (isShowToastWhenInit)
                    showDebugNotification(context, "First INIT")
            } catch (e: Exception) {
                // Initialization errors are logged, and loading is still started.
                logException(RuntimeException(e.message))
            }
            startMobileAds()
        } else {
            interstitialAd = null
            rewardedAd = null
            rewardedInterstitialAd = null
            appOpenAd = null
        }
    }

    /**
     * Runs on the main thread: it sets the initialized flag that the loaders check, then starts
     * each enabled load.
     */
    private fun startMobileAds() {
        CoroutineScope(Dispatchers.Main).launch {
            adsStatus.value?.initialized?.set(true)
            if (interstitialEnabled)
                initInterstitialAds()
            if (rewardEnabled)
                initAdsRewards()
            if (openAppEnabled)
                initOpenAppAds()
        }
    }

    /**
     * The counter is raised after the wait and before the action, so the retried load sees the
     * next attempt number. Example with baseDelayMillis 500: counters 1, 2 and 3 wait 1000, 2000
     * and 4000 ms. Each retry gets its own scope, so nothing in this class cancels a pending
     * retry.
     */
    private fun taskExecutionRetryPolicy(retryCount: AtomicInteger, action: () -> Unit) {
        // Waits 2^retry * baseDelayMillis before the next attempt
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            delay((2f.pow(retryCount.get()) * baseDelayMillis).toLong())
            retryCount.incrementAndGet()
            action()
        }
    }

    /**
     * Shows a silent notification with the given text; the loaders call it for debug traces when
     * isShowToastWhenInit is on. Tapping it sends a broadcast to NotificationReceiver.
     * FLAG_IMMUTABLE is added from Android 12, where a PendingIntent must declare its mutability.
     * A random id below 1000 keeps most notifications from replacing one another.
     */
    fun showDebugNotification(context: Context, content: String) {
        val intent = Intent(context, NotificationReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT
                },
            )

        // Build the notification
        val builder =
            NotificationCompat.Builder(context, "notification")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentIntent(pendingIntent)
                .setContentTitle("Test Ads")
                .setContentText(content)
                .setAutoCancel(true)
                .setSilent(true)

        // Support multi line style
        builder.setStyle(
            NotificationCompat.BigTextStyle(builder)
                .bigText(content),
        )

        // Get the notification manager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call. Creating a channel that already exists does
            // not change its importance, and the builder above posts to the same id.
            val id = "notification"
            val channel =
                NotificationChannel(
                    id,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }

        // Build the notification
        val notification = builder.build()

        // Show the notification
        notificationManager.notify(Random().nextInt(1000), notification)
    }

    /**
     * Builds the request and listener for one banner. With a container, it reuses the first child
     * as the AdView or creates, sizes and attaches a new one. Without a container, as on refresh
     * ticks, it creates a detached view sized to the top stacked container, and onAdLoaded stores
     * that view as bannerAdView for the next swap.
     */
    fun initBannerAds(
        pageName: String,
        bannerId: String,
        adContainer: ViewGroup? = null,
        onLoaded: ((Boolean) -> Unit)? = null,
        bannerCallback: PrintJobListener? = null,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo = BannerExtraTrackingInfo(),
        bundle: Bundle? = null,
        refresh: Boolean = false,
        reloadCount: Int = 2,
        onRetry: ((Int) -> Unit)? = null,
    ) {
        // One-slot holder, so the listener and the posted lambdas share the same view reference.
        val adView = arrayOf<AdView?>(null)

        adContainer?.let { container ->
            if (container.childCount > 0) {
                try {
                    // A first child that is not an AdView is logged, and the slot stays empty.
                    adView[0] = container[0] as AdView
                } catch (e: Exception) {
                    logException(e)
                }
            } else {
                adView[0] = AdView(context)
                // The view is sized before it is attached, so the container's current width
                // decides the adaptive height.
                adView[0]!!.setAdSize(getAdaptiveBannerSize(container))
                if (isTesting) {
                    adView[0]!!.adUnitId = "ca-app-pub-3940256099942544/6300978111"
                } else {
                    adView[0]!!.adUnitId = bannerId
                }
                container.addView(adView[0])
            }
        } ?: run {
            adView[0] = AdView(context)
            val adContainerStack = if (bannerContainerStack.isNotEmpty()) {
                bannerContainerStack.peek()
            } else {
                null
            }
            adContainerStack?.let {
                adView[0]!!.setAdSize(getAdaptiveBannerSize(it))
            }

            if (isTesting) {
                adView[0]!!.adUnitId = "ca-app-pub-3940256099942544/6300978111"
            } else {
                adView[0]!!.adUnitId = bannerId
            }
        }

        // return if this ad is loading
        val data = adsStatus
        // One banner load runs at a time across all containers; a call made while one is loading
        // returns before any request is made.
        if (data.value?.bannerStatus == TypeLoadAds.LOADING) {
            return
        }
        data.value?.bannerStatus = TypeLoadAds.LOADING
        data.postValue(data.value)

        val builder = AdRequest.Builder()
        // When the Amazon config has a banner slot, a 320x50 Amazon bid request is attached for
        // the Amazon adapter; the caller's bundle goes to the AdMob adapter as network extras.
        adIdConfig?.bannerSlotId?.let {
            builder.addNetworkExtrasBundle(
                APSAdMobCustomEvent::class.java,
                DTBAdUtil.createAdMobBannerRequestBundle(it, 320, 50),
            )
        }

        bundle?.let {
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        }

        val adRequest = builder.build()
        try {
            // Refresh loads start on the timer thread, so a container-less load is posted to the
            // main thread; with a container, the load runs on the calling thread.
            adContainer?.let { adView[0]?.loadAd(adRequest) } ?: postToMainThread {
                adView[0]?.loadAd(adRequest)
            }
        } catch (t: Throwable) {
            logException(t)
        }

        bannerCallback?.onAdRequested()

        adView[0]?.adListener =
            object : AdListener() {
                // A click posts a banner click event and reaches the listener set through
                // setClickCallback.
                override fun onAdClicked() {
                    EventBus.post(AdClickEvent("banner"))
                    getClickCallback()?.onAdClicked()
                    super.onAdClicked()
                }

                // A failed load clears a container-bound banner and reports false; refresh loads
                // report nothing here, because they have no container.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val data = adsStatus
                    data.value?.bannerStatus = TypeLoadAds.LOAD_FAIL
                    data.postValue(data.value)

                    adContainer?.let {
                        adContainer.let { container ->
                            if (container.childCount > 0) {
                                container.removeViewAt(0)
                            }
                        }
                        onLoaded?.invoke(false)
                        bannerCallback?.onAdLoaded(false)
                    }

                    EventBus.post(
                        AdsFailEvent(
                            adsType = TypeAds.BANNER,
                            adsId = getBannerId() ?: "",
                            error = adError.message,
                        ),
                    )

                    // Refresh retries reuse the same view and request, each 1 s later. Each tick
                    // resets the counter to 1, so with reloadCount 2 the first failure retries
                    // with onRetry(1), the second retries with onRetry(2), and the third stops.
                    if (refresh && bannerRetryCount.getAndIncrement() <= reloadCount) {
                        try {
                            onRetry?.invoke(bannerRetryCount.get() - 1)
                            Handler(Looper.getMainLooper())
                                .postDelayed(
                                    {
                                        adView[0]?.loadAd(adRequest)
                                    },
                                    1000L,
                                )
                        } catch (t: Throwable) {
                            logException(t)
                        }
                    }
                }

                override fun onAdLoaded() {
                    bannerRetryCount.set(1)
                    val data = adsStatus
                    data.value?.bannerStatus = TypeLoadAds.LOAD_SUCCESS
                    data.postValue(data.value)

                    // A refresh load has no container, so its view is kept in bannerAdView for the
                    // next tick to attach. A container load was placed already and only notifies
                    // bannerCallback. A container load without a bannerCallback also ends up in
                    // bannerAdView.
                    if (adContainer == null || bannerCallback == null) {
                        adView[0]?.let {
                            bannerAdView = it
                        }
                    } else {
                        bannerCallback.onAdLoaded(true)
                    }
                    onLoaded?.invoke(true)
                }

                // An impression marks the banner show as a success and posts the page's impression
                // tracking.
                override fun onAdImpression() {
                    EventBus.post(AdsShowResultEvent(TypeAds.BANNER, StatusShowAds.SUCCESS))
                    EventBus.post(
                        AdBannerImpression(
                            pageName,
                            bannerExtraTrackingInfo.impressionInfo,
                        ),
                    )
                    bannerCallback?.onAdImpression()
                }

                // Opening the ad posts the page's click tracking info before notifying
                // bannerCallback.
                override fun onAdOpened() {
                    EventBus.post(
                        AdBannerClickEvent(
                            pageName,
                            bannerExtraTrackingInfo.clickInfo,
                        ),
                    )
                    bannerCallback?.onAdOpened()
                }
            }

        adView[0]?.setOnPaidEventListener { adValue ->
            EventBus.logPaidEvent(
                adValue,
                ad_name = TypeAds.BANNER,
            )
        }
    }

    /**
     * Loader for rewarded ads, with the same network, id and initialized checks as the other
     * loaders. It answers true at once when an ad is cached, and in test mode it swaps the id
     * before the LOADING check.
     */
    internal fun initAdsRewards(callback: ((Boolean) -> Unit)? = null) {
        if (!context.isNetworkAvailable()) {
            callback?.invoke(false)
            return
        }
        if (!isShowAds) {
            callback?.invoke(false)
            return
        }
        if (rewardAdsId.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }

        if (rewardedAd != null) {
            callback?.invoke(true)
            return
        }

        if (adsStatus.value?.initialized?.get() != true) {
            callback?.invoke(false)
            return
        }

        if (isTesting) {
            rewardAdsId = "ca-app-pub-3940256099942544/5224354917"
        }

        val data = adsStatus
        if (data.value?.rewardStatus == TypeLoadAds.LOADING) {
            return
        }
        data.value?.rewardStatus = TypeLoadAds.LOADING
        data.postValue(data.value)

        // Past countReturnLoadFail attempts, the caller gets false before the request, which is
        // still made.
        if (rewardRetryCount.get() >= countReturnLoadFail) {
            callback?.invoke(false)
            data.value?.rewardStatus = TypeLoadAds.LOAD_FAIL
            data.postValue(data.value)
        }

        if (isShowToastWhenInit)
            showDebugNotification(context, "Init RewardAds retry=${rewardRetryCount.get()}")

        try {
            val builder = AdRequest.Builder()
            // The Amazon rewarded slot is sent with the interstitial bundle helper.
            adIdConfig?.rewardedSlotId?.let {
                builder.addNetworkExtrasBundle(
                    APSAdMobCustomEvent::class.java,
                    DTBAdUtil.createAdMobInterstitialRequestBundle(it),
                )
            }
            val adRequest = builder.build()
            RewardedAd.load(
                context,
                rewardAdsId!!,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        rewardedAd = null
                        "On Rewarded Ads Failed to load".logDebug()
                        if (isShowToastWhenInit)
                            showDebugNotification(context, "Init RewardAds Fail retry=${rewardRetryCount.get()} - ${(2f.pow(rewardRetryCount.get()) * baseDelayMillis).toLong()}s")
                        EventBus.post(
                            AdsFailEvent(
                                adsType = TypeAds.REWARD,
                                error = loadAdError.message,
                                adsId = getRewardAdId().toString(),
                            ),
                        )
                        val data = adsStatus
                        data.value?.rewardStatus = TypeLoadAds.LOAD_FAIL_RETRY
                        data.postValue(data.value)

                        // After maxRetry attempts the rewarded loader gives up and resets its
                        // counter to 1, which lets showRewardedAd restart it later.
                        if (rewardRetryCount.get() >= maxRetry) {
                            val data = adsStatus
                            data.value?.rewardStatus = TypeLoadAds.LOAD_FAIL
                            data.postValue(data.value)
                            callback?.invoke(false)
                            rewardRetryCount.set(1)
                            if (!continueWhenCountIsMaxRetry) {
                                if (isShowToastWhenInit)
                                    showDebugNotification(context, "Init RewardAds Done by Fail")
                                return
                            }
                        }

                        taskExecutionRetryPolicy(rewardRetryCount) { initAdsRewards(callback) }
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        super.onAdLoaded(ad)
                        rewardRetryCount.set(1)
                        "On Rewarded Ads Loaded".logDebug()
                        if (isShowToastWhenInit)
                            showDebugNotification(context, "Init RewardAds Success retry=${rewardRetryCount.get()}")
                        rewardedAd = ad
                        rewardedAd?.setOnPaidEventListener { adValue ->
                            EventBus.post(RewardedEarnedMoneyEvent(adValue))
                            EventBus.logPaidEvent(
                                adValue,
                                ad_name = TypeAds.REWARD,
                            )
                        }

                        val data = adsStatus
                        data.value?.rewardStatus = TypeLoadAds.LOAD_SUCCESS
                        data.postValue(data.value)
                        callback?.invoke(true)
                    }
                },
            )
        } catch (t: Throwable) {
            logException(t)
        }
    }

    /**
     * Loads and caches one interstitial. The guards run in this order: network, ads on, unit id,
     * no cached ad, initialized, and not already loading. The backoff and give-up rules match the
     * other full-screen loaders.
     */
    internal fun initInterstitialAds(callback: ((Boolean) -> Unit)? = null) {
        if (!context.isNetworkAvailable()) {
            callback?.invoke(false)
            return
        }

        if (!isShowAds) {
            callback?.invoke(false)
            return
        }

        if (interstitialUnitId.isEmpty()) {
            callback?.invoke(false)
            return
        }

        if (interstitialAd != null) {
            callback?.invoke(false)
            return
        }

        if (adsStatus.value?.initialized?.get() == true) {
            if (adsStatus.value?.interstitialStatus == TypeLoadAds.LOADING) {
                return
            } else {
                adsStatus.value?.interstitialStatus = TypeLoadAds.LOADING
                adsStatus.postValue(adsStatus.value)
            }
        } else {
            callback?.invoke(false)
            return
        }

        if (interstitialRetryCount.get() >= countReturnLoadFail) {
            callback?.invoke(false)
            val data = adsStatus
            data.value?.interstitialStatus = TypeLoadAds.LOAD_FAIL
            data.postValue(data.value)
        }

        if (isShowToastWhenInit)
            showDebugNotification(context, "Init InterstitialAds retry=${interstitialRetryCount.get()}")

        "Init interstitial ads, retry=${interstitialRetryCount.get()}".logDebug()
        try {
            val builder = AdRequest.Builder()

            adIdConfig?.interstitialSlotId?.let {
                builder.addNetworkExtrasBundle(
                    APSAdMobCustomEvent::class.java,
                    DTBAdUtil.createAdMobInterstitialRequestBundle(it),
                )
            }

            val adRequest = builder.build()
            // Test mode swaps the id only for this request; interstitialUnitId itself keeps its
            // value.
            val adsId = if (isTesting) "ca-app-pub-3940256099942544/1033173712" else interstitialUnitId
            InterstitialAd.load(
                context,
                adsId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)

                        EventBus.post(
                            AdsFailEvent(
                                adsType = TypeAds.INTER,
                                error = loadAdError.message,
                                adsId = getInterstitialAdId(),
                            ),
                        )

                        if (isShowToastWhenInit)
                            showDebugNotification(context, "Init InterstitialAds Fail retry=${interstitialRetryCount.get()} - ${(2f.pow(interstitialRetryCount.get()) * baseDelayMillis).toLong()}s")

                        "On InterstitialAds Failed to load".logDebug()
                        // The full error details go to a custom crash-log key for diagnosis.
                        val info = ("mess = ${loadAdError.message}" +
                            " -domain = ${loadAdError.domain}" +
                            " - code = ${loadAdError.code}" +
                            " - responseInfo = ${loadAdError.responseInfo}" +
                            " - cause = ${loadAdError.cause}" +
                            "- error = ${loadAdError}" +
                            " - adsId = ${getInterstitialAdId()}")
                        logCustomKey(
                            "InterstitialAds_failed_to_load",
                            info,
                        )
                        // Clearing the cached ad before the retry is scheduled keeps the retry
                        // from stopping at the cached-ad guard.
                        setInterstitialAd(null)
                        val data = adsStatus
                        data.value?.interstitialStatus = TypeLoadAds.LOAD_FAIL_RETRY
                        data.postValue(data.value)

                        if (interstitialRetryCount.get() >= maxRetry) {
                            val data = adsStatus
                            data.value?.interstitialStatus = TypeLoadAds.LOAD_FAIL
                            data.postValue(data.value)
                            callback?.invoke(false)
                            interstitialRetryCount.set(1)
                            if (!continueWhenCountIsMaxRetry) {
                                if (isShowToastWhenInit)
                                    showDebugNotification(context, "Init InterstitialAds Done by Fail")
                                return
                            }
                        }

                        taskExecutionRetryPolicy(
                            interstitialRetryCount,
                        ) { initInterstitialAds(callback) }
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        if (isShowToastWhenInit)
                            showDebugNotification(context, "Init InterstitialAds Success retry=${interstitialRetryCount.get()}")
                        "On InterstitialAds Loaded".logDebug()
                        interstitialRetryCount.set(1)
                        setInterstitialAd(ad)

                        getInterstitialAd()?.setOnPaidEventListener { adValue ->
                            EventBus.logPaidEvent(
                                adValue,
                                ad_name = TypeAds.INTER,
                            )
                        }

                        // InterstitialCallback is attached at load time with this load's callback;
                        // unlike the other full-screen types, it is not replaced on each show.
                        getInterstitialAd()?.fullScreenContentCallback = InterstitialCallback(this@AdsManager, callback)
                        val data = adsStatus
                        data.value?.interstitialStatus = TypeLoadAds.LOAD_SUCCESS
                        data.postValue(data.value)
                        callback?.invoke(true)
                    }
                },
            )
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Posts action to the main looper; used where the work starts on the timer thread.
     */
    fun postToMainThread(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { action() }
    }

    fun setInterstitialLoadTime(time: Long) {
        interstitialLoadTime = time
    }

    fun getInterstitialAd(): InterstitialAd? = interstitialAd

    fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    fun getInterstitialCallback() = interstitialCallback

    /**
     * Returns the first child only when it is an AdView, otherwise null; an empty container also
     * gives null, because the failed index access is caught.
     */
    private fun getAdViewFromGroup(adContainer: ViewGroup): View? {
        var adView: AdView? = null
        try {
            adView = adContainer[0] as AdView
        } catch (e: Exception) {
        }
        return adView
    }

    fun getBannerId() = bannerId

    fun getContext() = context

    fun getInterstitialAdId() = interstitialUnitId

    fun getOpenAppAdId() = openAppAdsId

    fun getRewardAdId() = rewardAdsId

    fun getRewardedInterstitialAdId() = rewardedInterstitialId

    fun isShowAds() = isShowAds

    fun setShowAds(showAds: Boolean) {
        this.isShowAds = showAds
    }

    /**
     * Removes the top container from refresh targeting and clears its views; the timer keeps
     * running and then works on the next container down.
     */
    fun popBannerContainer() {
        if (bannerContainerStack.isNotEmpty()) {
            val adContainer = bannerContainerStack.pop()
            adContainer.removeAllViews()
        }
    }

    /**
     * Reads the consent decision from UMP's stored state for the manager's context.
     */
    override fun canRequestAds(): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.canRequestAds()
    }

    /**
     * Runs when consent changes and reruns the whole initialization once requests are allowed,
     * which also resets adsStatus.
     */
    override fun onConsentUpdated() {
        if (canRequestAds()) {
            initPrivate()
        }
    }

    /**
     * True when UMP reports that a privacy options entry point must be offered.
     */
    open fun isPrivacyOptionsRequired(): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return (
            consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
    }

    /**
     * True when an ad is cached and was loaded less than 4 hours ago.
     */
    fun isOpenAdAvailable() = appOpenAd != null && isOpenAdValid(4)

    /**
     * Age check: with numHours 4 the limit is 14,400,000 ms, so an ad loaded 5 hours ago
     * (18,000,000 ms) is invalid. With openAdLoadTime still 0, any current time is far beyond the
     * limit.
     */
    fun isOpenAdValid(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - openAdLoadTime
        val numMilliSecondsPerHour: Long = 3_600_000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Stores the Amazon slot config that banner, interstitial and rewarded requests read, and
     * registers the app key when one is given; a null config removes the slots.
     */
    fun setupAmazonAds(context: Context, config: AmazonAdsConfig?) {
        adIdConfig = config
        config?.appKey?.let { initAmazonAds(context, it) }
    }

    /**
     * Registration uses the trimmed key, turns Amazon testing and logging on exactly when
     * isTesting is on, and sets AdMob as the mediation network.
     */
    private fun initAmazonAds(context: Context, appKey: String) {
        AdRegistration.getInstance(appKey.trim(), context)
        AdRegistration.enableTesting(isTesting)
        AdRegistration.enableLogging(isTesting)
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo((DTBAdNetwork.ADMOB)))
    }

    /**
     * Computes the width in dp for an anchored adaptive banner. A container not laid out yet
     * reports width 0, so the screen width is used instead: 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdaptiveBannerSize(adView: ViewGroup): AdSize {
        val dm = Resources.getSystem().displayMetrics
        val density = dm.density

        var adWidthPixels = adView.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = dm.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            adWidth,
        )
    }

    /**
     * Shows an interstitial as soon as one is loaded, for AppCompat activities only. It may
     * restart a load that gave up, then observes adsStatus for the activity's lifetime. LiveData
     * hands the current value to a new active observer at once, so an ad that is already loaded is
     * shown right away.
     */
    fun waitForAdsAndShowInterstitial(
        activity: Activity,
        eventType: String,
        showNow: Boolean,
        interstitialAdCallback: AdCloseListener?,
        impressionExtraTrackingInfo: Map<String, String>,
        onAdsLoaded: ((Boolean) -> Unit)?,
    ) {
        val isInitialized = adsStatus.value?.initialized?.get() ?: false
        if (!isInitialized) {
            onAdsLoaded?.invoke(false)
            return
        }

        if (isShowToastWhenInit)
            showDebugNotification(context, "show Interstitial Waiting")

        // Uses the same give-up restart as the show methods. onAdsLoaded becomes the load
        // callback, so both that load and the show below can call it.
        if (interstitialAd == null && !continueWhenCountIsMaxRetry &&
            adsStatus.value?.interstitialStatus == TypeLoadAds.LOAD_FAIL && interstitialRetryCount.get() == 1
        ) {
            adsStatus.value?.interstitialStatus = TypeLoadAds.START
            initInterstitialAds(callback = onAdsLoaded)
        }

        if (activity is AppCompatActivity) {
            adsStatus.observe(
                activity,
                object : Observer<AdLoadState> {
                    // LOADING and LOAD_FAIL_RETRY keep the observer waiting. LOAD_SUCCESS runs the
                    // normal threshold check in showInterstitialAd. Both LOAD_SUCCESS and
                    // LOAD_FAIL remove the observer, so it acts only once.
                    override fun onChanged(t: AdLoadState) {
                        if (t.interstitialStatus == TypeLoadAds.LOAD_SUCCESS) {
                            showInterstitialAd(
                                activity = activity,
                                eventType = eventType,
                                showNow = showNow,
                                interstitialAdCallback = interstitialAdCallback,
                                impressionExtraTrackingInfo = impressionExtraTrackingInfo,
                                onAdsLoaded = onAdsLoaded,
                            )
                            adsStatus.removeObserver(this)
                        } else {
                            if (t.interstitialStatus == TypeLoadAds.LOAD_FAIL) {
                                onAdsLoaded?.invoke(false)
                                adsStatus.removeObserver(this)
                            }
                        }
                    }
                },
            )
        } else {
            onAdsLoaded?.invoke(false)
        }
    }

    companion object
}
