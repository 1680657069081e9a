/*
 * Boots the process-wide application: it records the singleton, sets up chat support with user
 * properties, starts Koin, installs a global RxJava error handler, and connects the app to the
 * base class through overrides that supply keys, billing, ads and the remote-config key list. When
 * the base class reports a remote-config fetch, remoteConfigFetched pushes quotas, rating counts,
 * store SKUs and other settings into the injected managers. setupAdsManager configures ads once.
 * Each time the process returns to the foreground, an open-app ad is shown if a listed activity is
 * on top of a task, unless ignoreOpenAppAds asks to skip that one time.
 */
package co.solvaza.printer

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.managers.ReferrerManager
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import co.solvaza.printer.di.databaseModule
import co.solvaza.printer.di.networkModule
import co.solvaza.printer.di.repositoryModule
import co.solvaza.printer.di.useCaseModule
import co.solvaza.printer.di.utilityModule
import co.solvaza.printer.di.viewModelModule
import co.solvaza.printer.features.addplugin.InstallPluginActivity
import co.solvaza.printer.features.driveprinter.DrivePrinterActivity
import co.solvaza.printer.features.emailprinter.EmailPrinterActivity
import co.solvaza.printer.features.main.MainActivity
import co.solvaza.printer.features.printable.PrintableSource
import co.solvaza.printer.features.webpageprinter.WebpagePrinterActivity
import co.solvaza.printer.utils.AwsConfigId
import co.solvaza.printer.utils.FreshChatListener
import co.solvaza.printer.utils.IntervalConfig
import co.solvaza.printer.utils.KeyUtils
import co.solvaza.printer.utils.UIVersionManager
import co.solvaza.printer.utils.limitationwithday.LimitationWithDayManager
import com.facebook.ads.AudienceNetworkAds
import com.freshchat.consumer.sdk.Event
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.AdsManager
import unnamed.AppFlags
import unnamed.AdsConfig
import unnamed.ImeiProvider
import unnamed.InAppReviewManager
import unnamed.QuotaManager
import unnamed.RawJsonMapLoader
import unnamed.RemoteConfigKeys
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import unnamed.SdkSignatureModel
import unnamed.ToastUtils
import unnamed.parseJsonObject

/**
 * Observes the process lifecycle once onCreate registers it, so its ON_START and ON_DESTROY
 * handlers fire for the whole app rather than for each activity.
 */
class App : BaseApplication(), LifecycleObserver {
    /**
     * Injected properties resolve lazily through Koin, so none may be read before initKoin has run
     * in onCreate.
     */
    private val billingClientManager: BillingClientManager by inject()
    private val quotaManager: QuotaManager by inject()
    /**
     * Registered in onCreate; its currentActivity is what getCurrentActivity and the foreground
     * open-ad check rely on.
     */
    private val activityLifecycleCallbacks = ActivityLifecycleCallbacks()
    private val printableSource: PrintableSource by inject()
    private val referrer: ReferrerManager by inject()
    private val multiAdsManager: MultiAdsManager by inject()
    private val ratingManager: InAppReviewManager by inject()
    private val limitationWithDayManager: LimitationWithDayManager by inject()
    private val uiVersionManager: UIVersionManager by inject()
    /**
     * Set once setupAdsManager has run its body, which makes later calls do nothing for the life
     * of the process.
     */
    private val isInitSuccess = AtomicBoolean(false)
    /**
     * One-shot skip flag: when it is true at the next foreground start, the open-app ad is not
     * shown and the flag is reset to false, so the following start shows the ad again.
     */
    val ignoreOpenAppAds = AtomicBoolean(false)

    override fun getReferrerManager(): ReferrerManager {
        return referrer
    }

    companion object {
        private lateinit var instanceForApp: App

        fun getCurrentActivity(): Activity? {
            // Yields null when the base application is not an App or when no activity is currently
            // tracked.
            return (getApplication() as? App)?.activityLifecycleCallbacks?.currentActivity
        }

        fun getApplication(): BaseApplication {
            return BaseApplication.getApplication()
        }

        /**
         * Throws, because the field is lateinit, if called before onCreate has run setInstance.
         */
        fun getInstance(): App {
            return instanceForApp
        }

        fun setInstance(app: App) {
            instanceForApp = app
        }

        fun getApplicationContext2(): Context {
            return BaseApplication.getApplication().applicationContext
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun appInPauseState() {
        // Ends the billing client connection when the process lifecycle reports ON_DESTROY.
        billingClientManager.endConnection()
    }

    private fun handleRxError() {
        // Replaces RxJava's default handling of undeliverable errors, which passes them to the
        // thread's uncaught-exception handler, with logging only.
        RxJavaPlugins.setErrorHandler { throwable ->
            ToastUtils.logError(throwable)
        }
    }

    override fun allowLoggingEventTracking(): Boolean {
        return AppFlags.isAllowLoggingEventTracking()
    }

    override fun getPublicKeyOfGoogle(): String {
        return KeyUtils.getPublicKeyGoogle().orEmpty()
    }

    override fun getTokenAdjust(): String {
        return KeyUtils.getTokenAdjustApp().orEmpty()
    }

    override fun applyTestVersion(): Boolean {
        return AppFlags.isApplyTestVersion()
    }

    override fun getEventAdjust(): RawJsonMapLoader {
        return RawJsonMapLoader(R.raw.event_adjust)
    }

    /**
     * Hands over a raw resource id rather than parsed content; reading the resource is left to the
     * base class.
     */
    override fun getJsonVerifyPurchase(): Int {
        return R.raw.smartwidget_adjust
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getSdkSignatureModel(): SdkSignatureModel {
        return SdkSignatureModel(
            signatureData = 1L,
            signatureApp = 1509423940L,
            signatureLibrary = 434141624L,
            signaturePackage = 157867937L,
            signatureKey = 634257428L
        )
    }

    /**
     * Order matters here. The singleton is set first so getInstance works for anything triggered
     * during startup. Koin is started before super.onCreate so that any injected property read
     * from then on can resolve.
     */
    override fun onCreate() {
        setInstance(this)
        // Runs before Freshchat.init below, and blocks the main thread while the device id is
        // fetched.
        registerFreshChat()
        initKoin()
        super.onCreate()
        initTimber()
        handleRxError()
        // From this point the ON_START and ON_DESTROY handlers in this class receive process
        // events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        AudienceNetworkAds.initialize(this)
        val freshChatConfig = FreshchatConfig(getString(R.string.freshchat_app_id), getString(R.string.freshchat_api_key))
        freshChatConfig.domain = getString(R.string.freshchat_domain)
        val freshChat = Freshchat.getInstance(applicationContext)
        freshChat?.init(freshChatConfig)
    }

    override fun remoteConfigFetched(loadFromPreviousVersion: Boolean, configUpdated: Boolean, fetchSuccess: Boolean) {
        // The store config text is parsed into items, and their nested item lists are flattened
        // into one SKU list for billing.
        StoreConfigItem.parseList(RemoteConfigKeys.instance.storeConfig.second.toString())
            .flatMap { storeConfigItem -> storeConfigItem.items }
            .toList()
            .also { billingClientManager.updateSkuList(it) }

        // Each threshold pair holds its quota key in first and its value in second. Only Long
        // values are applied, narrowed with toInt: a value of 3L sets that quota to 3, while a
        // String or other type leaves the quota untouched.
        RemoteConfigKeys.instance.switchTabsThreshold.apply {
            if (second is Long) {
                quotaManager.setQuota(first, (second as Long).toInt())
            }
        }
        RemoteConfigKeys.instance.printDocumentThreshold.apply {
            if (second is Long) {
                quotaManager.setQuota(first, (second as Long).toInt())
            }
        }
        RemoteConfigKeys.instance.printPhotoThreshold.apply {
            if (second is Long) {
                quotaManager.setQuota(first, (second as Long).toInt())
            }
        }
        RemoteConfigKeys.instance.printButtonThreshold.apply {
            if (second is Long) {
                quotaManager.setQuota(first, (second as Long).toInt())
            }
        }
        RemoteConfigKeys.instance.printableThreshold.apply {
            if (second is Long) {
                quotaManager.setQuota(first, (second as Long).toInt())
            }
        }
        RemoteConfigKeys.instance.printButtonSecondaryThreshold.apply {
            if (second is Long) {
                quotaManager.setQuota(first, (second as Long).toInt())
            }
        }
        // Rating thresholds follow the same Long-only rule but go to the review manager instead of
        // the quota manager.
        RemoteConfigKeys.instance.printRatingThreshold.apply {
            if (second is Long) {
                ratingManager.setRatingCount(first, (second as Long).toInt())
            }
        }
        RemoteConfigKeys.instance.seeAllRatingThreshold.apply {
            if (second is Long) {
                ratingManager.setRatingCount(first, (second as Long).toInt())
            }
        }
        // The printable list is downloaded only after a successful fetch and only while it is not
        // yet loaded, so later fetches do not download it again.
        if (fetchSuccess && !printableSource.loaded) {
            printableSource.downloadPrintableListFromFirebase()
        }
        RemoteConfigKeys.instance.limitationWithDay.second.apply {
            // A value that is not a String reaches the manager as null.
            limitationWithDayManager.fechFromRemoteConfig(this as? String?)
        }
        RemoteConfigKeys.instance.uiVersionManager.second.apply {
            uiVersionManager.fetchFromRemoteConfig(this as? String)
        }

        BaseEventTrackingManager.getInstance()?.apply {
            // Only a Float value is used; anything else, including a Double such as 0.05, falls
            // back to 0.01f.
            setRevenueThreshold(
                RemoteConfigKeys.instance.revenueThreshold.second as? Float ?: 0.01f
            )
        }
    }

    private fun initKoin() {
        // startKoin throws if a Koin application is already started, so this must run only once
        // per process, from onCreate.
        startKoin {
            androidContext(applicationContext)
            modules(
                networkModule,
                databaseModule,
                repositoryModule,
                viewModelModule,
                useCaseModule,
                utilityModule
            )
        }
    }

    private fun initTimber() {
        ToastUtils.plant(ToastUtils.DebugTree())
    }

    fun setupAdsManager() {
        // Only the first call configures ads. The flag is set at the end even when no ad unit ids
        // were parsed or the frequency JSON failed, so neither step is retried later.
        if (!isInitSuccess.get()) {
            // These hard casts throw if the remote values are not Strings, so the adsUnitIds,
            // timeInterval and awsId keys must hold text before this runs.
            val adsIds =
                uiVersionManager.fetchAdsUnitId(RemoteConfigKeys.instance.adsUnitIds.second as String)
            val timeInterval =
                IntervalConfig.getIntervalConfig(RemoteConfigKeys.instance.timeInterval.second as String)
            val awsConfig = AwsConfigId.getAwsConfig(RemoteConfigKeys.instance.awsId.second as String)
            adsIds?.let {
                // Banner and interstitial ads are turned on only when ads are enabled by flag and
                // the user has no lifetime purchase; the open-app ad is enabled regardless.
                val isHasAds = AppFlags.isAdsEnabled() && !billingClientManager.isLifetime()
                multiAdsManager.setupAds(
                    adsType = MultiAdsManager.AdsType.ADMOB,
                    enableBannerAd = isHasAds,
                    enableInterstitialAd = isHasAds,
                    interstitialUnitId = adsIds.interAdsId,
                    bannerId = adsIds.bannerAdsId,
                    openAppId = adsIds.openAdsId,
                    createNew = false,
                    exceptionAdTypes = timeInterval?.let { Pair(first = it.time, second = it.triggers) },
                    enableOpenAppAd = true,
                    adsConfig = awsConfig?.let {
                        // Built only when an AWS config was parsed; otherwise null is passed.
                        AdsConfig(
                            amazonAppId = it.awsAppId,
                            amazonInterstitialSlotId = it.awsInterId,
                            amazonBannerSlotId = it.awsBannerId
                        )
                    }
                )
            }
            // ads frequency
            (RemoteConfigKeys.instance.interAdsThreshold.second as? String)?.also {
                try {
                    // Expects a JSON object whose values are objects with integer "first" and
                    // "after" fields. For example, {"print":{"first":2,"after":3}} gives the map
                    // entry print to (2, 3), and a missing field becomes 0.
                    val configLMap = it.parseJsonObject()
                    val map = mutableMapOf<String, Pair<Int, Int>>()
                    val keys = configLMap.keySet()
                    keys.forEach { key ->
                        val actionId = configLMap[key].toString()
                        val actionConfig = actionId.parseJsonObject()
                        map[key] = Pair<Int, Int>(actionConfig["first"]?.asInt ?: 0,  actionConfig["after"]?.asInt ?: 0)
                    }
                    multiAdsManager.setAdFrequency(map)
                } catch (e: Exception) {
                    ToastUtils.logError(e)
                }
            }
            isInitSuccess.set(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Nothing happens when no activity is tracked yet.
        getCurrentActivity()?.also { activity ->
            if(!isValidActivityRunningForOpenAds(MainActivity::class.java, DrivePrinterActivity::class.java, EmailPrinterActivity::class.java, WebpagePrinterActivity::class.java, InstallPluginActivity::class.java)) {
                return@also
            }
            if (!ignoreOpenAppAds.get()) {
                showAdIfAvailable(activity)
            } else ignoreOpenAppAds.set(false)
        }
    }

    /**
     * Returns true as soon as any running task has one of the given classes as its top activity.
     * The check compares each class's canonical name against the component class name.
     */
    private fun isValidActivityRunningForOpenAds(vararg activityClass: Class<*>): Boolean {
        val manager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every task the system is willing to report.
        val tasks = manager.getRunningTasks(
            Int.MAX_VALUE
        )
        for (task in tasks) {
            for (clazz in activityClass) {
                val baseActivity = clazz.canonicalName
                if (baseActivity == task.topActivity?.className) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Listens for chat SDK events delivered through the local broadcast receiver registered in
     * registerFreshChat.
     */
    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.let {
                val event = Freshchat.getEventFromBundle(it)
                event?.let {
                    // Only message-sent events trigger the listener registration; all other events
                    // are ignored.
                    if (event.eventName.equals(Event.EventName.FCEventMessageSent)) {
                        ToastUtils.log("FreshChat: Message sent")
                        FreshChatListener.registerListener()
                    }
                }
            }

        }
    }

    private fun registerFreshChat() {
        val filter = IntentFilter("com.freshchat.consumer.sdk.FreshchatEvents")
        // These properties are attached to the chat user; device_id comes from a blocking call on
        // ImeiProvider.
        val userProps = mutableMapOf<String, String>().apply {
            this["app_name"] = packageName
            this["app_version"] = "4.1"
            this["os_version"] = Build.VERSION.RELEASE
            this["device_id"] = ImeiProvider.getDeviceId(this@App).blockingGet()
        }
        Freshchat.getInstance(this).setUserProperties(
            userProps
        )
        // The receiver is registered with LocalBroadcastManager, so it sees only broadcasts sent
        // within this process.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(eventReceiver, filter)
    }

    private fun showAdIfAvailable(activity: Activity) {
        // The three callbacks only write log messages; no other state changes when the ad shows,
        // fails or loads.
        multiAdsManager.showOpenAd(
            activity,
            callback = {
                ToastUtils.log("onAdsShowing")
            },
            onFailure = {
                ToastUtils.log("onAdsDismiss")
            },
            directToSetting = {
                ToastUtils.log("onAdsLoaded")
            }
        )
    }

    override fun baseAdsManager(): AdsManager {
        return multiAdsManager
    }

    override fun getDirectStoreJsonConfig(): String {
        return RemoteConfigKeys.instance.storeConfig.second.toString()
    }

    override fun getIapItemJsonConfig(): String {
        return RemoteConfigKeys.instance.itemStoreConfig.second.toString()
    }

    /**
     * Includes every remote-config pair that remoteConfigFetched and setupAdsManager read, plus
     * further keys not read in this class.
     */
    override fun getRemoteConfigList(): List<MyPair<String, Any>> {
        return with(RemoteConfigKeys.instance) {
            arrayOf(
                itemStoreConfig,
                storeConfig,
                userSegmentName,
                switchTabsThreshold,
                printableV2023,
                printDocumentThreshold,
                printPhotoThreshold,
                printButtonThreshold,
                printableThreshold,
                printButtonSecondaryThreshold,
                enableDsAtLaunch,
                enableDsAtPremiumBanner,
                enableDsAtPremiumTemplate,
                enableDsOnPrintButton,
                enableDsHardLock,
                enableDsAtAddPrinter,
                dsVersion,
                interAdsThreshold,
                printRatingThreshold,
                seeAllRatingThreshold,
                enableOnboarding,
                enableMaxAds,
                linkMopriaService,
                limitationWithDay,
                buttonCloseDsObHaveBackground,
                uiVersionManager,
                revenueThreshold,
                timeInterval,
                awsId,
                refreshTimeBanner,
                adsUnitIds,
                showAoaFrom2nd,
            ).asList()
        }
    }

    fun defaultRemoteConfig(): Int {
        return R.xml.remote_config_defaults
    }

    /**
     * Returns null, so this hook supplies no defaults resource; the XML defaults id is reachable
     * only through defaultRemoteConfig.
     */
    override fun getRemoteConfigDefault(): Int? {
        return null
    }


}
