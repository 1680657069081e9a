/*
 * Serves as the abstract Application base that wires app-wide startup. onCreate registers an
 * activity lifecycle callback that counts created activities, so onAppStart runs when the first
 * one appears and onAppDestroyed runs when the last one goes. Each started CommonBaseActivity is
 * hooked to billing status, order verification, security results and the force-update check.
 * reloadRemoteConfig fetches the library and subclass keys through RemoteConfigManager, then
 * refreshes billing settings, event tracking, Adjust tokens and the subclass hook
 * remoteConfigFetched. Billing and verification problems appear as silent notifications whose tap
 * and action send a broadcast to NotificationReceiver carrying the PopupEnum name.
 */
package co.solvaza.library.views

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.annotation.CallSuper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import co.solvaza.library.R
import co.solvaza.library.extension.checkNetworkConnected
import co.solvaza.library.extension.firstSetup
import co.solvaza.library.extension.getReloadJob
import co.solvaza.library.managers.AdjustEventTrackingManager
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RemoteConfigManager
import co.solvaza.library.managers.RemoteConfigStatus
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.objects.VerifyStatus
import co.solvaza.library.security.NotificationReceiver
import co.solvaza.library.security.SecurityType
import co.solvaza.library.utils.FireStoreDb
import co.solvaza.library.views.base.CommonBaseActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import co.solvaza.library.extension.InAppUpdate
import unnamed.AdsManager
import co.solvaza.library.managers.ReferrerManager
import unnamed.BillingState
import unnamed.DeviceTypeEvent
import unnamed.EventBus
import unnamed.FirstInitState
import unnamed.VulcanFirstOpenEvent
import unnamed.IdGenerator
import unnamed.InstallerSource
import unnamed.ModifiedAppEvent
import unnamed.PurchaseRecord
import unnamed.RawJsonMapLoader
import unnamed.RemoteConfigDefaults
import unnamed.RemoteConfigFetchedEvent
import unnamed.RemoteConfigKeys
import unnamed.SdkSignatureModel
import unnamed.SecureSignatureChecker
import unnamed.SecurityInfo
import unnamed.castValue
import unnamed.getAppPreferences
import unnamed.getPackageInfo2
import unnamed.isForceUpdateRequired
import unnamed.openUrl
import unnamed.printLog

/**
 * Subclasses supply keys, the billing manager, store and IAP JSON, and remote config defaults
 * through the abstract members. The companion instance is only assigned in onCreate, so reading it
 * earlier throws because it is lateinit.
 */
abstract class BaseApplication : Application() {

    companion object {
        /**
         * The JvmName keeps the Java getter named instance(). Alongside getInstance(), get() and
         * getApplication(), every accessor returns the same object.
         */
        @get:JvmName("instance")
        lateinit var instance: BaseApplication

        /**
         * Written only by the AppsFlyer start listener in initAppsFlyer: true on success, false on
         * error. It stays false if initAppsFlyer is never called.
         */
        var isInitAppsFlyer: Boolean = false

        fun getInstance() = instance

        fun get() = instance

        fun getApplication() = instance

        fun isAppsFlyerEnabled() = isInitAppsFlyer
    }



    /**
     * Lazy, so the preferences wrapper is built on first use with this Application as its context.
     */
    val baseSharePreference: BaseSharePreference by lazy {
        BaseSharePreference(this)
    }

    /**
     * Every started CommonBaseActivity observes this and passes each emitted SecurityInfo to
     * initFirst.
     */
    val liveDataResultSecurity = MutableLiveData<SecurityInfo>()

    val liveDataRemoteConfig = MutableLiveData(RemoteConfigStatus.START)

    /**
     * This is a var because onAppStart and onAppDestroyed replace it with a fresh
     * MediatorLiveData. Observers of an old instance get nothing more, so callers must read the
     * current property instead of caching it.
     */
    var liveDataFirstInit = MediatorLiveData<FirstInitState>()

    val liveDataFirstInitTimeout = MutableLiveData(false)

    /**
     * Each handled security type first logs ModifiedAppEvent with the current versionName, or an
     * empty string when package info is null. Only then does it show a red dialog or end the
     * process. Any other type is ignored.
     */
    private fun initFirst(activity: Activity, securityInfo: SecurityInfo) {
        when (securityInfo.type) {
            SecurityType.CHECK_EVENT_POPUP_SECURITY -> {
                BaseEventTrackingManager.getInstance()?.logEvent(
                    ModifiedAppEvent(
                        getPackageInfo2()?.versionName ?: ""
                    )
                )
                // Passing true for isRequire makes the dialog uncancelable and hides No thanks. No
                // forceUpdateModel is given, so the Update button passes an empty string to
                // openUrl.
                showPopup(
                    activity,
                    true,
                    {},
                    false,
                    R.style.AlertDialogCustomRed,
                    securityInfo.title,
                    securityInfo.content

                )
            }
            SecurityType.CHECK_EVENT_CRASH -> {
                BaseEventTrackingManager.getInstance()?.logEvent(
                    ModifiedAppEvent(
                        getPackageInfo2()?.versionName ?: ""
                    )
                )
                // Ends the process with status 0 right after logging, so no dialog is shown for
                // this type.
                exitProcess(0)
            }
            SecurityType.CHECK_EVENT_POPUP -> {
                BaseEventTrackingManager.getInstance()?.logEvent(
                    ModifiedAppEvent(
                        getPackageInfo2()?.versionName ?: ""
                    )
                )
                // Same blocking red dialog as above, but with the default warning title and update
                // text instead of the security texts.
                showPopup(activity, true, {}, false, R.style.AlertDialogCustomRed)
            }
            else -> {}
        }
    }

    /**
     * Reads the string value of the forceUpdate pair and falls back to DEFAULT_UPDATE_CONFIG when
     * it is empty. The result is then parsed by ForceUpdateModel.fromJson.
     */
    private fun getForceUpdate(): ForceUpdateModel {
        val apiString =
            RemoteConfigKeys.forceUpdate.second.toString().ifEmpty { RemoteConfigDefaults.DEFAULT_UPDATE_CONFIG }
        return ForceUpdateModel.fromJson(apiString)
    }

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Goes up in onActivityCreated and down in onActivityDestroyed. A rise from 0 to 1 triggers
     * onAppStart, and a fall from 1 to 0 triggers onAppDestroyed.
     */
    private var counterActivityCreate = 0
    /**
     * Holds the dialog built by showPopup. It is cleared on cancel, on dismiss, and whenever any
     * activity is created.
     */
    private var dialogUpdate: Dialog? = null
    /**
     * Set once an optional update has been offered, so later showUpdatePopup calls return false at
     * once. Required updates never set it, so they are offered again on every activity start.
     */
    var isShowUpdate = false

    private val activityCallback: ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                counterActivityCreate++
                // Only being call when a first activity create
                if (counterActivityCreate == 1) {
                    // onAppStart creates appUpdateManager. This runs before the activity's
                    // onActivityStarted, where showUpdatePopup may use that manager.
                    onAppStart(activity)
                }
                dialogUpdate = null
            }

            override fun onActivityStarted(activity: Activity) {
                // Both billing observers are bound to the activity's lifecycle. The status checks
                // run in order: connection, then purchase load, then product load. So one emission
                // posts at most one notification, and a connection failure takes priority.
                if (activity is CommonBaseActivity<*>) {
                    // Subscribe
                    getBillingManager().statusLiveData.observe(activity) { billingStatus: BillingState ->
                        if (billingStatus.connectStatus == BillingStatus.CONNECT_FAIL ||
                            billingStatus.connectStatus == BillingStatus.STOP_CONNECT
                        ) {
                            showNotificationWaring(
                                activity,
                                content = getString(R.string.string_payment_connect_failed),
                                type = PopupEnum.CONNECT
                            )
                        } else if (billingStatus.purchaseStatus == BillingStatus.LOAD_PURCHASE_FAIL) {
                            showNotificationWaring(
                                activity,
                                content = getString(R.string.string_load_payment_fail),
                                type = PopupEnum.PURCHASE
                            )
                        } else if (billingStatus.productStatus == BillingStatus.LOAD_PRODUCT_FAIL) {
                            showNotificationWaring(
                                activity,
                                content = getString(R.string.string_load_product_fail),
                                type = PopupEnum.PRODUCT
                            )
                        }
                    }
                    // An empty result means there is nothing to report. This also covers the blank
                    // PurchaseRecord posted after handling, which keeps a handled order from
                    // notifying twice.
                    getBillingManager().orderLiveData.observe(activity) { purchaseStatus: PurchaseRecord ->
                        if (purchaseStatus.result.isEmpty()) {
                            return@observe
                        }
                        when (purchaseStatus.verifyStatus) {
                            VerifyStatus.VERIFY_SKIP_RETRY -> {
                                showNotificationWaring(
                                    activity,
                                    content = purchaseStatus.result,
                                    type = PopupEnum.VERIFY
                                )
                                // Posting a blank record clears the handled order. A later
                                // observer, for example on the next activity start, then hits the
                                // empty-result guard instead of repeating the notification.
                                getBillingManager().orderLiveData.postValue(PurchaseRecord())
                            }
                            VerifyStatus.VERIFY_FAIL -> {
                                // Here the result becomes the title, the content keeps the default
                                // payment-failed text, and showNotificationWaring adds no action
                                // button for VERIFY_FAIL.
                                showNotificationWaring(
                                    activity,
                                    title = purchaseStatus.result,
                                    type = PopupEnum.VERIFY_FAIL
                                )
                                getBillingManager().orderLiveData.postValue(PurchaseRecord())
                            }
                            else -> {}
                        }
                    }
                }
                if (activity is CommonBaseActivity<*>) {
                    val info =
                        packageManager.getPackageInfo(packageName, 0)
                    // The int versionCode is what isForceUpdateRequired compares against the
                    // force-update model.
                    val versionCode = info.versionCode
                    // The Boolean result is not used here; the popup or in-app update is the only
                    // effect.
                    showUpdatePopup(activity, versionCode)

                    liveDataResultSecurity.observe(activity) { securityInfo ->
                        initFirst(
                            activity,
                            securityInfo,
                        )
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                counterActivityCreate--
                // Only being call when a last activity destroy
                if (counterActivityCreate == 0) {
                    onAppDestroyed(activity)
                }
            }
        }

    /**
     * Runs when the last activity is destroyed. It ends the billing connection, swaps in a fresh
     * first-init LiveData and cancels the reload job. An exception is printed and skips the
     * remaining steps rather than crashing.
     */
    open fun onAppDestroyed(activity: Activity) {
        try {
            getBillingManager().endConnection()
            liveDataFirstInit = MediatorLiveData()
            getReloadJob()?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun onAppStart(activity: Activity) {
        liveDataFirstInit = MediatorLiveData()
        // appUpdateManager is lateinit. The immediate and flexible in-app update branches of
        // showUpdatePopup need this line to have run first.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        firstSetup(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request goes out through RxBus with an empty callback, so only a
            // PermissionRequest subscriber acts on it.
            RxBus.post(PermissionRequest(listOf("android.permission.POST_NOTIFICATIONS")) {})
        }
    }

    /**
     * The order matters. The old connection ends, then the flag, subscription extras and SKU list
     * are rebuilt from current config, then billing starts again with the Google public key and
     * purchase-verification config.
     */
    fun restartBillingManager() {
        println("BaseApplication restartBillingManager")
        getBillingManager().endConnection()
        updateBillingConfig()
        getBillingManager()
            .start(
                getPublicKeyOfGoogle(),
                getJsonVerifyPurchase()
            )
    }

    /**
     * Returns true when no update applies, meaning force update is off or the version does not
     * need it. It returns false when an update was offered or isShowUpdate suppressed the check.
     * Example: isForceUpdate true, the version needs it, isRequire false, isShowPopup false. Then
     * isShowUpdate becomes true, a flexible in-app update starts and false is returned, and any
     * later call returns false straight away.
     */
    fun showUpdatePopup(
        context: Activity,
        versionCode: Int,
        onNoThanks: (() -> Unit)? = null
    ): Boolean {
        if (isShowUpdate) return false
        val forceUpdateModel = getForceUpdate()
        return if (forceUpdateModel.isForceUpdate) {
            if (isForceUpdateRequired(forceUpdateModel, versionCode)) {
                if (!forceUpdateModel.isRequire) {
                    isShowUpdate = true
                }
                // With a popup, isRequire controls cancelability and the No thanks button. Without
                // one, it picks an immediate Play in-app update over a flexible one.
                if (forceUpdateModel.isShowPopup) {
                    showPopup(context, forceUpdateModel.isRequire, onNoThanks, forceUpdateModel = forceUpdateModel)
                } else if (forceUpdateModel.isRequire) {
                    InAppUpdate.setImmediateUpdateV2(appUpdateManager, context)
                } else {
                    InAppUpdate.setFlexibleUpdateV2(appUpdateManager, context)
                }
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * The positive button gets a null listener at build time and its real click handler in the
     * OnShowListener. A handler set on the button itself replaces AlertDialog's auto-dismiss, so
     * tapping Update opens the URL while a required dialog stays on screen.
     */
    private fun showPopup(
        activity: Activity,
        isRequire: Boolean,
        onNoThanks: (() -> Unit)? = null,
        skipIfShowing: Boolean = false,
        theme: Int = R.style.AlertDialogCustom,
        title: String = activity.getString(R.string.string_warning),
        message: String = activity.getString(R.string.string_content_update),
        forceUpdateModel: ForceUpdateModel? = null
    ) {
        // Only skips when asked to and a dialog from an earlier call is still tracked.
        if (skipIfShowing && dialogUpdate != null) {
            return
        }
        val dialog = AlertDialog.Builder(activity, theme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.string_btn_update, null)
            .setNegativeButton(R.string.string_btn_no_thank) { dialogInterface, _ ->
                dialogInterface.dismiss()
                onNoThanks?.invoke()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .create()
        // Stored before show so the cancel and dismiss listeners below can clear it.
        dialogUpdate = dialog
        dialog?.apply {
            // A required update cannot be closed by the back key or an outside tap.
            setCanceledOnTouchOutside(!isRequire)
            setCancelable(!isRequire)
            setOnShowListener { dialogInterface ->
                val alertDialog = dialogInterface as AlertDialog
                val negativeButton: View = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.visibility = if (isRequire) View.GONE else View.VISIBLE
                val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                // Custom themes other than the default one need a white update button label
                if (positiveButton != null && theme != R.style.AlertDialogCustom) {
                    positiveButton.setTextColor(Color.WHITE)
                }
                positiveButton.setOnClickListener {
                    // The URL comes from the force-update model. It is an empty string for the
                    // security popups, which pass no model.
                    activity.openUrl(forceUpdateModel?.url ?: "")
                }
            }
            setOnCancelListener { dialogUpdate = null }
            setOnDismissListener { dialogUpdate = null }
            show()
        }
    }

    open fun iconNotification(): Int = com.applovin.sdk.R.drawable.applovin_ic_warning
    abstract fun getPublicKeyOfGoogle(): String
    abstract fun getJsonVerifyPurchase(): Int
    abstract fun getBillingManager(): BillingClientManager

    /**
     * The JvmName gives Java callers a billingManager() getter. Each read delegates to
     * getBillingManager, so the subclass decides which instance is used.
     */
    val billingManager: BillingClientManager
        @JvmName("billingManager") get() = getBillingManager()

    abstract fun getReferrerManager(): ReferrerManager
    abstract fun getDirectStoreJsonConfig(): String
    abstract fun getIapItemJsonConfig(): String

    abstract fun allowLoggingEventTracking(): Boolean

    open fun getSdkSignatureModel(): SdkSignatureModel? = null
    open fun getFireDatabaseId(): String? = null
    open fun getEventAdjust(): RawJsonMapLoader? = null

    open fun getTokenAdjust(): String {
        return ""
    }

    open fun getEnvironmentAdjust(): String {
        return AdjustConfig.ENVIRONMENT_PRODUCTION
    }

    open fun getSubscriptionExtras(): ArrayList<String> = arrayListOf()

    open fun isShowNotificationTrial(): Boolean = false

    abstract fun applyTestVersion(): Boolean

    fun reloadRemoteConfig(isEncrypted: Boolean = true, c: ((Boolean) -> Unit)? = null) {
        // When offline and no FirebaseApp is initialised, failure is reported right away to both
        // the callback and remoteConfigFetched, and no fetch is attempted. Offline with Firebase
        // initialised still goes on to the reload.
        if (!checkNetworkConnected(this)) {
            if (FirebaseApp.getApps(this).isEmpty()) {
                c?.invoke(false)
                remoteConfigFetched(loadFromPreviousVersion = false, configUpdated = false, fetchSuccess = false)
                return
            }
        }

        val firebaseRemoteConfig = Firebase.remoteConfig
        // Subclass keys come first and the library's own keys are appended, so the .second values
        // read below belong to every reload.
        val listConfigExtra = getRemoteConfigList().asSequence()
        val listTotalConfig = listConfigExtra + RemoteConfigKeys.eventConfig + RemoteConfigKeys.forceUpdate +
                RemoteConfigKeys.additionalConfig + RemoteConfigKeys.adjustEventTokens +
                RemoteConfigKeys.enableInstallSource + RemoteConfigKeys.eventRate +
                RemoteConfigKeys.billingFlag + RemoteConfigKeys.signatureConfig +
                RemoteConfigKeys.subscriptionExtras
        RemoteConfigManager.reloadConfig(
            firebaseRemoteConfig,
            listTotalConfig.toList(),
            getRemoteConfigDefault(),
            isEncrypted
        ) { loadFromPreviousVersion, configUpdated, fetchSuccess ->

            "reloadRemoteConfig $fetchSuccess".printLog()
            // Runs whatever the fetch outcome, so billing always picks up the config values
            // available at this point.
            updateBillingConfig()

            if (fetchSuccess) {
                val secureSignatureChecker = SecureSignatureChecker(this, getPublicKeyOfGoogle())
                // The signature config string is checked with the Google public key before
                // anything else on success.
                secureSignatureChecker.processResponse(RemoteConfigKeys.signatureConfig.second.toString())

                baseSharePreference.setIsRemoteConfigLoaded(true)

                EventBus.updateConfig(RemoteConfigKeys.eventConfig.second.castValue<String>())
                val preferences = baseSharePreference.context.getAppPreferences()
                // The first-open events are posted only while LOG_FIRST_OPEN is unset, and the
                // flag is stored right after. So device type and first-open are sent on the first
                // successful fetch only.
                if (!preferences.getBoolean("LOG_FIRST_OPEN", false)) {
                    "Logging first_open".printLog()
                    EventBus.post(DeviceTypeEvent(isTablet = resources.getBoolean(R.bool.is_tablet)))
                    EventBus.post(VulcanFirstOpenEvent())
                    baseSharePreference.storeData("LOG_FIRST_OPEN", true)
                }

                // The install source is saved to Firestore on an IO coroutine only when it is
                // non-empty. The empty error consumer swallows fetch failures.
                if (RemoteConfigKeys.enableInstallSource.second.castValue<Boolean>()) {
                    InstallerSource.fetchInstallSource(this)
                        .subscribe(
                            { source: String ->
                                if (source.isNotEmpty()) CoroutineScope(Dispatchers.IO).launch {
                                    FireStoreDb.saveSource(getFireDatabaseId(), source, this@BaseApplication)
                                }
                            }
                        ) { }
                }

                // Cast to Number before toFloat, so both integer and decimal config values work,
                // for example 1 gives 1.0f.
                BaseEventTrackingManager.getInstance()
                    ?.setEventRate(RemoteConfigKeys.eventRate.second.castValue<Number>().toFloat())
            }

            // The subclass hook and the RxBus event run after the success-only steps, on both
            // outcomes.
            remoteConfigFetched(loadFromPreviousVersion, configUpdated, fetchSuccess)
            RxBus.post(RemoteConfigFetchedEvent(loadFromPreviousVersion, fetchSuccess))

            InstallerSource.getUserId(this)?.let {
                FirebaseCrashlytics.getInstance().setUserId(it)
            }

            try {
                // An empty value becomes "{}", which parses to an empty map. Malformed JSON is
                // caught and printed, so Adjust tokens just stay unchanged.
                val eventTokens = RemoteConfigKeys.adjustEventTokens.second.castValue<String>().ifEmpty { "{}" }
                Gson().fromJson<HashMap<String, String>>(
                    eventTokens,
                    object : TypeToken<HashMap<String, String>>() {}.type
                )
                    .let {
                        AdjustEventTrackingManager.addEventTokens(it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The caller's callback runs last, after every update above.
            c?.invoke(fetchSuccess)
        }
    }

    /**
     * The remote flag and extras are pushed into the billing manager. Remote subscription extras
     * replace the subclass defaults only when the list is non-empty.
     */
    private fun updateBillingConfig() {
        // For Sub
        getBillingManager().setBillingFlag(RemoteConfigKeys.billingFlag.second.castValue<Boolean>())
        val extraSubList = RemoteConfigKeys.Converter.toStringList(
            RemoteConfigKeys.subscriptionExtras.second.castValue<String>()
        )
        getBillingManager().updateSubExtra(
            isShowNotificationTrial(),
            if (extraSubList.isEmpty()) getSubscriptionExtras() else extraSubList
        )

        // For SkDetail
        val listSkuStr = StoreConfigItem.parseList(getDirectStoreJsonConfig()).flatMap {
            it.items
        }
        val listSkuInLove = IAPItem.fromJsonList(getIapItemJsonConfig()).map {
            it.item
        }
        // Direct-store and IAP SKUs are merged, and toSet drops duplicates while keeping
        // first-seen order, so ["a","b"] plus ["b","c"] gives ["a","b","c"].
        getBillingManager().updateSkuList((listSkuStr + listSkuInLove).toSet().toList())
    }

    @CallSuper
    override fun onCreate() {
        // Callbacks and instance are set before super.onCreate, so the first activity is counted
        // and the companion accessors work during startup.
        initLifecycle()
        instance = this
        super.onCreate()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName =
                    Application.getProcessName()
                // Secondary processes get their own WebView data directory suffix, because from
                // API 28 WebView cannot share one data directory across processes.
                if (packageName != processName) { //check if not primary process
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Overridable defaults; the units are decided by the code that reads them.
     */
    open fun timeoutForFirstInt(): Int {
        return 10
    }

    open fun timeShowButtonClose(): Int {
        return 4
    }

    open fun timeoutDismissDS(): Int {
        return 10
    }

    open fun baseAdsManager(): AdsManager? {
        return null
    }

    private fun initLifecycle() {
        registerActivityLifecycleCallbacks(activityCallback)
    }

    private fun unregister() {
        unregisterActivityLifecycleCallbacks(activityCallback)
    }

    abstract fun remoteConfigFetched(
        loadFromPreviousVersion: Boolean,
        configUpdated: Boolean,
        fetchSuccess: Boolean
    )

    abstract fun getRemoteConfigDefault(): Int?
    abstract fun getRemoteConfigList(): List<MyPair<String, Any>>

    open fun appsFlyerKey(): String? {
        return null
    }

    fun initAppsFlyer(appsFlyerKey: String) {
        // init, then start, with the same key. setMinTimeBetweenSessions(0) removes the minimum
        // gap AppsFlyer otherwise requires between counted sessions.
        AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0)
        AppsFlyerLib.getInstance().start(this, appsFlyerKey, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                isInitAppsFlyer = true
            }

            override fun onError(code: Int, error: String) {
                isInitAppsFlyer = false
                val log = "Integration onError $error"
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load during startup.
        MultiDex.install(this)
    }

    fun showNotificationWaring(
        context: Context,
        title: String = context.getString(R.string.string_error),
        content: String = context.getString(R.string.string_payment_failed),
        type: PopupEnum = PopupEnum.VERIFY
    ) {
        // The tap and any action both send this broadcast to NotificationReceiver with the
        // PopupEnum name as the type extra.
        val retryReceiver = Intent(
            context, NotificationReceiver::class.java
        )
        retryReceiver.putExtra("type", type.name)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent. Only the
        // newest notification's tap and action still deliver. From API 31 a mutability flag is
        // required, so IMMUTABLE is added there.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, retryReceiver, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT
            }
        )
        // The channel id must match the channel created below. Re-creating an existing channel on
        // each call leaves it as it is.
        val builder = NotificationCompat.Builder(context, "notification_waring")
            .setSmallIcon(iconNotification())
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSilent(true)
        // VERIFY gets a verify-again action, while PRODUCT, PURCHASE and CONNECT get a retry
        // action. VERIFY_FAIL and any other type get no action. Every action reuses the tap's
        // PendingIntent.
        when (type) {
            PopupEnum.VERIFY -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(R.string.string_btn_verify_again),
                    pendingIntent
                )
            }
            PopupEnum.VERIFY_FAIL -> {}
            PopupEnum.PRODUCT, PopupEnum.PURCHASE, PopupEnum.CONNECT -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(R.string.string_btn_retry),
                    pendingIntent
                )
            }
            else -> {}

        }
        // BigTextStyle lets long content expand instead of being cut to one line.
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(content))
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "notification_waring",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // No sound or vibration on the channel, matching setSilent on the notification.
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        // Each notification takes its id from IdGenerator.nextId; a repeated id would replace the
        // earlier notification instead of adding one.
        notificationManager.notify(IdGenerator.nextId(), builder.build())
    }
}
