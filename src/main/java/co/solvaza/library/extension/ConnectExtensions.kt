/*
 * Coordinates start-up and recovery of remote config and billing data for a BaseApplication.
 * firstSetup initialises tracking and version and starts config and billing loading. It then feeds
 * three LiveData sources into liveDataFirstInit, which is marked ready once both config and
 * billing finish, or marked timed out if a countdown ends first. checkReloadData runs
 * flowReloadData in a background loop that re-reads both statuses on each pass, starts more
 * loading and throws to force a retry until the data is loaded or the file-level retry budgets run
 * out.
 */
package co.solvaza.library.extension

import android.content.Context
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.managers.AdjustEventTrackingManager
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.RemoteConfigStatus
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ERROR_BILLING
import co.solvaza.library.objects.ERROR_FIREBASE
import co.solvaza.library.objects.ERROR_NETWORK
import co.solvaza.library.utils.NetworkUtil
import co.solvaza.library.views.BaseApplication
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import unnamed.AppVersionHolder
import unnamed.BillingState
import unnamed.FirstInitState
import unnamed.IdGenerator
import unnamed.cancelNotification
import unnamed.getPackageInfo2
import unnamed.printLog

/**
 * Shared by checkReloadData and checkNetworkConnected so that at most one reload loop is active at
 * a time.
 */
internal var reloadJob: Job? = null
/**
 * Set true when the network is found down; after config loads, it makes the reload either start
 * ads, if ads may be requested, or clear the flag.
 */
internal val reloadStatus = MutableLiveData<Boolean>()


/**
 * Each retry re-collects this cold flow, so flowReloadData runs again and reads fresh LiveData
 * values.
 */
fun reloadDataFlow(application: BaseApplication): Flow<Boolean> {
    return application.flowReloadData()
}

/**
 * Check billing and firebase data at start
 */
fun BaseApplication.checkReloadData(context: Context) {
    // Returns early if a reload loop is already running.
    if (reloadJob?.isActive == true) return

    reloadJob = CoroutineScope(Dispatchers.Default).launch {
        // Waits 5 s after ERROR_NETWORK and 10 s after any other failure, then retries only when
        // the cause is an IOException; any other cause goes to catch and ends the loop.
        reloadDataFlow(this@checkReloadData).retryWhen { cause, _ ->
            if (cause is ERROR_NETWORK) {
                delay(5000L)
            } else  {
                delay(10000L)
            }
            cause is IOException
        }
            .catch { e -> "FlowReloadData catch ${e.message}".printLog() }
            .collect {
                "FlowReloadData checkReloadData collect $it".printLog()
                // Cancels the launched coroutine so reloadJob stops being active; the rest of this
                // block still runs because nothing after it suspends.
                cancel()

                val billingStatus = BaseApplication.getInstance().billingManager.statusLiveData.value
                if (billingStatus != null) {
                    val connectStatus = billingStatus.connectStatus == BillingStatus.CONNECTED
                    val purchaseStatus = billingStatus.purchaseStatus == BillingStatus.LOAD_PURCHASE_SUCCESS
                    val productStatus = billingStatus.productStatus == BillingStatus.LOAD_PRODUCT_SUCCESS
                    // The notification is cleared only when billing is connected and both
                    // purchases and products have loaded.
                    if (connectStatus && purchaseStatus && productStatus) {
                        cancelNotification(context)
                    }
                }
            }
    }
}

/**
 * Check remote config and entitlements / products queried
 */
fun isConfigAndBillingLoaded(status: RemoteConfigStatus?, billingState: BillingState?): Boolean {
    // Connection status is not checked here; a null billing state or any config status other than
    // LOAD_SUCCESS gives false.
    return status == RemoteConfigStatus.LOAD_SUCCESS
            && billingState != null
            && billingState.productStatus == BillingStatus.LOAD_PRODUCT_SUCCESS
            && billingState.purchaseStatus == BillingStatus.LOAD_PURCHASE_SUCCESS
}

/**
 * Retry counters kept at file level across reload runs; they are reset only when flowReloadData
 * finds the network down.
 */
private var purchaseSuccessRetries = 0
private var purchaseFailRetries = 0
private var connectRetries = 0
private var productRetries = 0
private var remoteConfigRetries = 0

/**
 * First setup app.
 */
fun BaseApplication.firstSetup(app: BaseApplication) {
    // Countdown that posts false at once and true after timeoutForFirstInt() seconds; for example,
    // 3 gives three 1 s delays. A value of zero or less posts true right after false. The job is
    // cancelled when data becomes ready first.
    val job = CoroutineScope(Dispatchers.Default).launch {
        flow {
            emit(false)
            var timeSleep = timeoutForFirstInt().toInt()
            while (timeSleep > 0) {
                delay(1000)
                timeSleep--
            }
            emit(true)
        }.collect {
            liveDataFirstInitTimeout.postValue(it)
        }
    }

    // AppsFlyer is initialised only when a key is returned.
    appsFlyerKey()?.run {
        initAppsFlyer(this)
    }

    BaseEventTrackingManager.initialize(
        app,
        Firebase.analytics,
        null,
        allowLoggingEventTracking()
    )

    AdjustEventTrackingManager.init(
        app,
        appToken = getTokenAdjust(),
        enabled = allowLoggingEventTracking(),
        eventTokens = getEventAdjust()?.map,
        environment = getEnvironmentAdjust(),
        appSecret = getSdkSignatureModel()
    )

    getReferrerManager().getReferrerInfo()

    // A test build reports version "0"; otherwise the package versionName is used, or an empty
    // string if it cannot be read.
    val version = if (applyTestVersion()) {
        "0"
    }   else {
        getPackageInfo2() ?.versionName ?: ""
    }

    AppVersionHolder.setVersion(version)
    // Config and billing loading start before the sources below are attached, so their first
    // values can already be progress states.
    app.reloadRemoteConfig(false)
    app.restartBillingManager()

    liveDataFirstInit.addSource(liveDataRemoteConfig) {
        onRemoteConfigChanged(this@firstSetup, job, it)
    }
    liveDataFirstInit.addSource(billingManager.statusLiveData) {
        onBillingChanged(this@firstSetup, job, it)
    }
    liveDataFirstInit.addSource(liveDataFirstInitTimeout) {
        onFirstInitTimeout(this@firstSetup, it)
    }

    // check reload data
    checkReloadData(app)
}

fun onRemoteConfigChanged(
    application: BaseApplication,
    job: Job,
    status: RemoteConfigStatus?
) {
    // Nothing happens until config and billing are both loaded; the billing value is read directly
    // rather than taken from this callback.
    if (!isConfigAndBillingLoaded(status, application.billingManager.statusLiveData.value)) return
    // The current state is mutated in place when it exists.
    val state = application.liveDataFirstInit.value ?: FirstInitState()
    // emit first data before timeout
    if (!state.timeout && !state.ready) {
        job.cancel()

        state.remoteConfigStatus = status
        state.billingState = application.billingManager.statusLiveData.value
        state.ready = true

        application.liveDataFirstInit.postValue(state)
    }
}

/**
 * Mirrors onRemoteConfigChanged, but takes the billing state from the callback and reads the
 * config status directly.
 */
fun onBillingChanged(application: BaseApplication, job: Job, status: BillingState?) {
    if (!isConfigAndBillingLoaded(application.liveDataRemoteConfig.value, status)) return
    val state = application.liveDataFirstInit.value ?: FirstInitState()
    // emit first data before timeout
    if (!state.timeout && !state.ready) {
        job.cancel()

        state.remoteConfigStatus = application.liveDataRemoteConfig.value
        state.billingState = status
        state.ready = true

        application.liveDataFirstInit.postValue(state)
    }
}

fun onFirstInitTimeout(application: BaseApplication, isTimeout: Boolean) {
    // The statuses are refreshed on the existing state object even when nothing is posted.
    val state = application.liveDataFirstInit.value ?: FirstInitState()
    state.remoteConfigStatus = application.liveDataRemoteConfig.value
    state.billingState = application.billingManager.statusLiveData.value
    // A timeout is posted once; the initial false emission posts nothing.
    if (state.timeout) return
    if (isTimeout) {
        state.timeout = true
        application.liveDataFirstInit.postValue(state)
    }
}

/**
 * Emits true once remote config and billing data are loaded; throws to make the caller retry otherwise.
 */
private fun BaseApplication.flowReloadData(): Flow<Boolean> = flow {
    // Snapshot values for this pass only; a retry takes new ones.
    val billingState = billingManager.statusLiveData.value
    val fireBaseStatus = liveDataRemoteConfig.value

    // Besides answering, the check can start checkReloadData, though not while this loop's job is
    // active.
    if (!checkNetworkConnected(this@flowReloadData)) {
        reloadStatus.postValue(true)

        purchaseSuccessRetries = 0
        purchaseFailRetries = 0
        connectRetries = 0
        productRetries = 0
        remoteConfigRetries = 0
        throw ERROR_NETWORK()
    }

    // For unloaded or default config, reloads it with a callback that handles ads and restarts or
    // refreshes billing on success; then this pass throws.
    if (fireBaseStatus == RemoteConfigStatus.START
        || fireBaseStatus == RemoteConfigStatus.LOAD_FAIL
        || fireBaseStatus == RemoteConfigStatus.LOAD_DEFAULT
    ) {
        reloadRemoteConfig(false) { isSuccess ->
            if (isSuccess) {
                if (reloadStatus.value == true) {
                    if (baseAdsManager()?.canRequestAds() == true) {
                        baseAdsManager()?.start()
                    } else {
                        reloadStatus.value = false
                    }
                }

                CoroutineScope(Dispatchers.Default).launch {
                    // Uses the billing snapshot taken at the start of the pass, not the state at
                    // callback time.
                    if (billingState?.connectStatus == BillingStatus.STOP
                        || billingState?.connectStatus == BillingStatus.CONNECT_FAIL
                    ) {
                        billingManager.endConnection()
                        billingManager.start(getPublicKeyOfGoogle(), getJsonVerifyPurchase())
                        connectRetries++
                    } else {
                        billingManager.refreshIfConnected()
                    }
                }
            }
        }
        remoteConfigRetries++
        throw ERROR_FIREBASE()
    }

    // With config loaded, each billing part is retried against its own budget from IdGenerator.
    if (fireBaseStatus == RemoteConfigStatus.LOAD_SUCCESS) {
        if (reloadStatus.value == true) {
            if (baseAdsManager()?.canRequestAds() == true) {
                baseAdsManager()?.start()
            } else {
                reloadStatus.postValue(false)
            }
        }

        if (billingState?.connectStatus == BillingStatus.STOP
            || billingState?.connectStatus == BillingStatus.CONNECT_FAIL
        ) {
            // Restarting the connection ends this pass at once with a retryable IOException.
            if (connectRetries < IdGenerator.maxRetries()) {
                billingManager.endConnection()
                billingManager.start(getPublicKeyOfGoogle(), getJsonVerifyPurchase())
                connectRetries++
                throw IOException()
            }
        }

        val skuDetailsList = billingManager.skuDetailsLiveData.value
        // A missing details list counts as empty.
        if (billingState?.productStatus == BillingStatus.LOAD_PRODUCT_FAIL || skuDetailsList == null || skuDetailsList.isEmpty()) {
            if (productRetries < IdGenerator.maxRetries()) {
                billingManager.querySkuDetailsAll()
                productRetries++
            }
        }

        if (billingState?.purchaseStatus == BillingStatus.LOAD_PURCHASE_FAIL) {
            if (purchaseFailRetries < IdGenerator.maxRetries()) {
                billingManager.queryPurchasesAll()
                purchaseFailRetries++
            }
        }

        if (billingState?.purchaseStatus == BillingStatus.LOAD_PURCHASE_SUCCESS) {
            // Purchases are re-queried even after success, up to maxPurchaseRetries, unless the
            // purchase is lifetime.
            if (purchaseSuccessRetries < IdGenerator.maxPurchaseRetries() && !billingManager.isLifetime()) {
                println("BaseApplication $purchaseSuccessRetries")
                billingManager.queryPurchasesAll()
                purchaseSuccessRetries++
            }
        }
    }

    // Catches config states not handled above, including null, while the config budget remains.
    if (fireBaseStatus != RemoteConfigStatus.LOAD_SUCCESS) {
        if (remoteConfigRetries < IdGenerator.maxRetries()) {
            throw IOException()
        }
    }

    if (billingManager.skusList.isEmpty() || (billingManager.skuDetailsLiveData.value ?: listOf()).isEmpty()) {

        // The flow retries while both the connect budget and the product budget remain.
        if ((connectRetries < IdGenerator.maxRetries() && productRetries < IdGenerator.maxRetries())) {
            throw IOException()
        }
    }

    // Holds back completion until the purchase re-query budget is spent; this throws
    // ERROR_BILLING, not an IOException.
    if (purchaseSuccessRetries < IdGenerator.maxPurchaseRetries() && !billingManager.isLifetime()) {
        throw ERROR_BILLING()
    }

    // Blocks completion while purchases are not loaded and both budgets remain.
    if (billingState?.purchaseStatus != BillingStatus.LOAD_PURCHASE_SUCCESS) {
        if (connectRetries < IdGenerator.maxRetries() && purchaseFailRetries < IdGenerator.maxRetries()) {
            throw IOException()
        }
    }

    // Example: with maxRetries 3 and products failing on each pass, productRetries reaches 3 and
    // this check stops throwing.
    if (billingState?.productStatus != BillingStatus.LOAD_PRODUCT_SUCCESS) {
        if (connectRetries < IdGenerator.maxRetries() && productRetries < IdGenerator.maxRetries()) {
            throw IOException()
        }
    }

    // Reached when every part has loaded or its retry budget is spent, so true does not always
    // mean all data is present.
    emit(true)
}

fun checkNetworkConnected(context: Context?): Boolean {
    val isConnected = NetworkUtil.isConnected(context)
    if (!isConnected) {
        // Starts a reload loop on disconnection if none is running; a null context only returns
        // false.
        if (reloadJob?.isActive != true && context != null) {
            BaseApplication.getInstance().checkReloadData(context)
        }
    }
    return isConnected
}

/** The running start-up reload, if any, so that it can be stopped. */
@JvmName("currentReloadJob")
fun getReloadJob(): Job? = reloadJob
