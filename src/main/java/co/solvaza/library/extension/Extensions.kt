/*
 * Collects top-level helpers for views, intents, JSON, vibration, logging and app startup. In the
 * startup path, firstSetup merges the remote config status, the billing state and a countdown into
 * liveDataFirstInit. That state is marked loaded when both sources succeed, or timed out when the
 * countdown ends first. checkReloadData runs reloadDataFlow on the IO dispatcher; the flow starts
 * missing config or billing loads and throws to ask for a retry until everything is loaded, then
 * the force-update notification is cancelled. toJsonString uses the Gson setup from buildGson, and
 * logException and logCustomKey forward to Crashlytics.
 */
package co.solvaza.library.extension

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.solvaza.library.R
import co.solvaza.library.managers.ImprovedDateTypeAdapter
import co.solvaza.library.managers.RemoteConfigStatus
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ERROR_BILLING
import co.solvaza.library.objects.ERROR_FIREBASE
import co.solvaza.library.objects.ERROR_NETWORK
import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.TypeForceUpdate
import co.solvaza.library.views.BaseApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
import org.joda.time.Period
import unnamed.BillingData
import unnamed.BillingState
import unnamed.DeviceUtils
import unnamed.FORCE_UPDATE_NOTIFICATION_ID
import unnamed.FirstInitState
import unnamed.JsonExclude
import unnamed.JsonIgnore
import unnamed.NetworkUtils
import unnamed.VIBRATOR_DEFAULT
import unnamed.getTurnInterstitial

/**
 * Posting defers the call to the view's message queue, so it runs after pending work and uses the
 * window token the view has at that moment.
 */
inline fun View.hideKeyboard() {
    this.post {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(this.windowToken, 0)
    }
}

/**
 * Returns true only when the receiver is in the config's list and dateInSeconds is older than the
 * config's first value. Example: config (60000, ["a"]) with dateInSeconds 100 s before now gives
 * 100000 > 60000, so "a" is outdated and "b" is not.
 */
fun String.isOutdatedEntry(
    outdatedConfig: Pair<Long, List<String>>?,
    dateInSeconds: Long
): Boolean {
    val config = if (outdatedConfig == null) {
        Pair(0L, listOf<String>())
    } else {
        outdatedConfig
    }

    // The threshold is compared against the current epoch time in milliseconds minus
    // dateInSeconds converted to milliseconds. With a null config the threshold is 0 and the list
    // is empty, so the result is always false.
    return System.currentTimeMillis() - dateInSeconds * 1000L > config.first && this in config.second
}

/**
 * INVISIBLE keeps the view's space in the layout, so siblings do not shift. The enabled flag
 * always follows the visibility.
 */
fun View.setViewHiddenState(isHidden: Boolean) {
    if (isHidden) {
        visibility = View.INVISIBLE
        isEnabled = false
    } else {
        visibility = View.VISIBLE
        isEnabled = true
    }
}

/**
 * An empty type counts as TO, and the type is uppercased before lookup; an unknown name makes
 * valueOf throw, which yields false. With currentVersion 10: TO is true for version 10 or more,
 * FROM_TO with version 5 and endVersion 12 is true because 10 lies strictly between, and LIKE is
 * true only for version 10.
 */
fun needsForceUpdate(data: ForceUpdateModel, currentVersion: Int): Boolean {
    return try {
        val typeForceUpdate = if (data.type.isEmpty()) TypeForceUpdate.TO.name else data.type
        when (TypeForceUpdate.valueOf(typeForceUpdate.uppercase())) {
            TypeForceUpdate.TO -> data.version >= currentVersion
            TypeForceUpdate.FROM_TO -> data.version < currentVersion && data.endVersion > currentVersion
            TypeForceUpdate.LIKE -> data.version == currentVersion
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * The view intent is wrapped in a chooser titled urlTitle. NEW_TASK lets this start from a Context
 * that is not an Activity.
 */
fun Context.openUrlChooser(url: String, urlTitle: String) {
    val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)), urlTitle)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(chooser)
}

/**
 * An empty input is returned unchanged, and text that Period.parse rejects is logged and gives an
 * empty string. Period.parse reads ISO-8601 period text such as P2W.
 */
fun formatPeriod(period: String): String {
    if (period != "") {
        try {
            val parsedPeriod = Period.parse(period)
            // Each non-zero component adds its count, unit and a trailing space, such as "1 Week "
            // or "3 Weeks ". trim drops the final space.
            val days = (if (parsedPeriod.y() != 0) if (parsedPeriod.y() == 1) "1 Day " else "${parsedPeriod.y()} Days " else "")
            val weeks =
                (if (parsedPeriod.A() != 0) if (parsedPeriod.A() == 1) "1 Week " else "${parsedPeriod.A()} Weeks " else "")
            val months =
                (if (parsedPeriod.z() != 0) if (parsedPeriod.z() == 1) "1 Month " else "${parsedPeriod.z()} Months " else "")
            val years =
                (if (parsedPeriod.B() != 0) if (parsedPeriod.B() == 1) "1 Year " else "${parsedPeriod.B()} Years " else "")
            return "$days$weeks$months$years".trim()
        } catch (e: Exception) {
            logException(e)
            return ""
        }
    } else {
        return period
    }
}

/**
 * If no activity handles the URL, a second intent opens the store details page for this app's own
 * package name.
 */
fun Context.openUrl(url: String) {
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/**
 * The callback is attached to the close button, to cancel and to dismiss. A button press or a
 * cancel also dismisses the dialog, so the callback can run twice for one dialog and must tolerate
 * repeated calls.
 */
fun showErrorDialog(activity: Activity, callback: (() -> Unit)?) {
    AlertDialog.Builder(activity)
        .apply {
            setIcon(com.applovin.sdk.R.drawable.applovin_ic_warning)
            setTitle(activity.getString(R.string.string_title_oops))
            setMessage(activity.getString(R.string.string_content_error))
            setNegativeButton(activity.getString(R.string.string_close)) { _, _ -> callback?.invoke() }
            setOnCancelListener { callback?.invoke() }
            setOnDismissListener { callback?.invoke() }
        }
        .create()
        .show()
}

/**
 * Focus is requested inside the posted block, so the keyboard is shown for a focused view.
 * SHOW_IMPLICIT is only a request, and the system may decline it.
 */
inline fun View.showKeyboard() {
    this.post {
        this.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun String.logMessage(tag: String = "CUSTOM_LOG") {
}

/**
 * Returns the receiver, so the call can sit inside an expression or a chain.
 */
fun String.showToast(context: Context, longDuration: Boolean = false): String {
    Toast.makeText(context, this, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    return this
}

/**
 * Fills the footer format with the app name, version name, package, OS release and device
 * identifier. When DeviceUtils.getIMEI returns null, the literal text IMEI is used instead.
 */
private fun Context.buildMailFooter(): String {
    val info = packageManager.getPackageInfo(packageName, 0)
    val versionName = info.versionName
    val androidVersion = android.os.Build.VERSION.RELEASE
    return getString(
            R.string.default_send_mail_footer_format,
            getApplicationName(),
            versionName,
            packageName,
            androidVersion,
            DeviceUtils.getIMEI(this) ?: "IMEI"
    )
}

private fun Context.buildMailSubject(): String {
    return getString(R.string.default_send_mail_subject_format, getApplicationName())
}

/**
 * The default arguments are evaluated at call time from this Activity's resources and package
 * data. ACTION_SENDTO with a bare mailto: limits handlers to mail apps, and five leading newlines
 * leave room to type above the footer. The Crashlytics log is written only after the chooser
 * starts; billing data is serialised as "null" when absent. The result is false only when no
 * activity is found.
 */
fun Activity.sendSupportMail(
    supportMail: String = getString(R.string.default_support_email),
    title: String = getString(R.string.default_send_mail_title),
    subject: String = buildMailSubject(),
    footer: String = buildMailFooter(),
    billingData: BillingData? = null
): Boolean {
    try {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportMail))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, "\n" + "\n" + "\n" + "\n" + "\n" + footer)

        startActivity(Intent.createChooser(intent, title))
        logCustomKey(
            "Support_data",
            "Support data : $subject ||| " + Gson().toJson(billingData) + " ||| $footer"
        )

        return true
    } catch (e: android.content.ActivityNotFoundException) {
        return false
    }
}

/**
 * When isColorRes is true, color is a resource id and is resolved first; otherwise it is used
 * directly as an ARGB value. SRC_ATOP tints drawn pixels and keeps their alpha.
 */
fun androidx.appcompat.widget.AppCompatImageView.setTintColor(
    context: Context,
    @ColorRes color: Int,
    isColorRes: Boolean
) {
    if (isColorRes) {
        setColorFilter(context.getColorCompat(color), PorterDuff.Mode.SRC_ATOP)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * Uses the buildGson settings, so null fields are written and annotated fields are skipped. Any
 * failure is logged and returns an empty string.
 */
fun Any.toJsonString(): String {
    try {
        return buildGson().toJson(this)
    } catch (e: Exception) {
        logException(e)
        return ""
    }
}

/**
 * An empty list returns true. checkCallingOrSelfPermission also counts a calling process's
 * permissions during IPC.
 */
fun Context.hasAllPermissions(list: List<String>): Boolean {
    return list.map {
        checkCallingOrSelfPermission(it)
    }.all {
        it == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Returns an empty JsonObject both for malformed text and for valid JSON that is not an object,
 * such as an array.
 */
fun String.parseJsonObject(): JsonObject {
    return try {
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        e.printStackTrace()
        JsonObject()
    }
}

/**
 * With several values, the array is a waveform of alternating off and on durations in ms, starting
 * with a delay and played once (repeat -1). A single value vibrates that many ms; on API 26+ the
 * -1 amplitude is the default amplitude. An empty array does nothing, and any exception is
 * swallowed.
 */
@RequiresPermission(allOf = ["android.permission.VIBRATE"])
fun Context.vibrate(patterns: Array<Long> = arrayOf(VIBRATOR_DEFAULT)) {
    try {
        val vibrator =
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (patterns.size > 1) {
                vibrator.vibrate(VibrationEffect.createWaveform(patterns.toLongArray(), -1))
            } else if (patterns.size == 1) {
                vibrator.vibrate(VibrationEffect.createOneShot(patterns[0], -1))
            }
        } else {
            if (patterns.size > 1) {
                vibrator.vibrate(patterns.toLongArray(), -1)
            } else if (patterns.size == 1) {
                vibrator.vibrate(patterns[0])
            }
        }
    } catch (e: Exception) {

    }

}

/**
 * Does nothing while the fragment has no context, for example when it is not attached.
 */
@RequiresPermission(allOf = ["android.permission.VIBRATE"])
fun Fragment.vibrateFragment(patterns: Array<Long> = arrayOf(VIBRATOR_DEFAULT)) {
    this.context?.vibrate(patterns)
}

/**
 * A null billing state or a null config status gives false.
 */
fun isInitReady(remoteConfigStatus: RemoteConfigStatus?, billingStatus: BillingState?): Boolean {
    return remoteConfigStatus == RemoteConfigStatus.LOAD_SUCCESS &&
            billingStatus?.productStatus == BillingStatus.LOAD_PRODUCT_SUCCESS &&
            billingStatus?.purchaseStatus == BillingStatus.LOAD_PURCHASE_SUCCESS
}

// Number of extra purchase reloads already made by reloadDataFlow
internal var launchCount = 0
/**
 * Overwritten on each checkReloadData call.
 */
internal var reloadJob: Job? = null

/**
 * The delay runs before each retry decision: 1 s after ERROR_NETWORK, 10 s after ERROR_BILLING and
 * 5 s otherwise. A retry follows only when the cause is an IOException. Any other cause goes to
 * catch and ends the flow, so whether the ERROR_ types are retried depends on their types.
 */
fun BaseApplication.checkReloadData(context: Context) {
    reloadJob = CoroutineScope(Dispatchers.IO).launch {
        reloadDataFlow()
            .retryWhen { cause, attempt ->
                delay(if (cause is ERROR_NETWORK) 1000 else if (cause is ERROR_BILLING) 10000 else 5000)
                return@retryWhen cause is IOException
            }
            .catch { cause ->
                "FlowReloadData catch ${cause.message}".logMessage()
            }
            .collect {
                "FlowReloadData checkReloadData collect $it".logMessage()
                // cancel only marks the coroutine cancelled; the code below does not suspend, so
                // the notification is still cancelled before the coroutine ends.
                this.cancel()
                try {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(FORCE_UPDATE_NOTIFICATION_ID)
                } catch (e: Exception) {
                    e.fillInStackTrace()
                }
            }
    }
}

/**
 * A countdown posts false at once and true after timeoutForFirstInt() seconds. Each handler below
 * reuses the current FirstInitState or creates one. A loaded state is never marked timed out, and
 * a timed-out state is never marked loaded, so whichever happens first wins.
 */
fun BaseApplication.firstSetup() {
    CoroutineScope(Dispatchers.IO).launch {
        flow<Boolean> {
            emit(false)
            // A zero or negative timeout skips the loop, and true is posted right after false.
            var timeout = timeoutForFirstInt()
            while (timeout > 0) {
                delay(1000)
                timeout--
            }
            emit(true)
        }.collect {
            // postValue is needed because this collector runs on an IO thread; the mediator
            // handlers then run on the main thread.
            liveDataFirstInitTimeout.postValue(it)
        }
    }

    // MediatorLiveData calls these handlers only while liveDataFirstInit has an active observer.
    liveDataFirstInit.addSource(liveDataRemoteConfig) {
        val isReady =
            isInitReady(it, billingManager.billingStateLiveData.value)
        if (isReady) {
            val data = if (liveDataFirstInit.value == null) {
                FirstInitState()
            } else {
                liveDataFirstInit.value
            }

            // data is the same instance as liveDataFirstInit.value, so its fields change in place.
            // Assigning value again notifies observers.
            if (data?.isLoaded == false && data.isTimeout == false) {
                data.remoteConfigStatus = it
                data.billingState = billingManager.billingStateLiveData.value
                data.isLoaded = true

                liveDataFirstInit.value = data
            }
        }
    }

    // Mirrors the config handler, so readiness is caught whichever source succeeds last.
    liveDataFirstInit.addSource(billingManager.billingStateLiveData) {
        val isReady =
            isInitReady(liveDataRemoteConfig.value, it)
        if (isReady) {
            val data = if (liveDataFirstInit.value == null) {
                FirstInitState()
            } else {
                liveDataFirstInit.value
            }

            if (data?.isLoaded == false && data.isTimeout == false) {
                data.remoteConfigStatus = liveDataRemoteConfig.value
                data.billingState = it
                data.isLoaded = true

                liveDataFirstInit.value = data
            }
        }
    }


    liveDataFirstInit.addSource(liveDataFirstInitTimeout) {

        val data = if (liveDataFirstInit.value == null) {
            FirstInitState()
        } else {
            liveDataFirstInit.value
        }

        // These fields are refreshed even for a loaded state, but only an unloaded state is
        // published again.
        data?.remoteConfigStatus = liveDataRemoteConfig.value
        data?.billingState = billingManager.billingStateLiveData.value

        if (data?.isLoaded == false)
            // The initial false changes nothing; only true marks the timeout.
            if (it) {
                data.isTimeout = true
                liveDataFirstInit.value = data
            }

    }
}

/**
 * Emits true only after all checks pass: a connection exists, config loaded, product ids and
 * details present, and products and purchases loaded. There must also be a purchase, or
 * launchCount must have reached getTurnInterstitial(). Each failed check throws after starting the
 * load it lacks. billingState and the config status are read once at the start, so loads started
 * here show up only on a later attempt.
 */
private fun BaseApplication.reloadDataFlow(): Flow<Boolean> =
    flow {
        val noInternet =
            NetworkUtils.getConnectionType(this@reloadDataFlow) == NetworkUtils.getNoConnectionType()

        val billingState = billingManager.billingStateLiveData.value

        val remoteConfigStatus = liveDataRemoteConfig.value

        val remoteConfigError =
            remoteConfigStatus == RemoteConfigStatus.LOAD_FAIL || remoteConfigStatus == RemoteConfigStatus.LOAD_DEFAULT

        val remoteConfigSuccess =
            remoteConfigStatus == RemoteConfigStatus.LOAD_SUCCESS

        // A missing connection fails first, before any reload starts.
        if (noInternet) {
            throw ERROR_NETWORK()
        }

        // After a failed or default config, the config is reloaded, and on success billing
        // reconnects or reloads. The attempt then throws ERROR_FIREBASE without waiting for that
        // reload.
        if (remoteConfigError) {
            reloadRemoteConfig(false) {
                if (it) {
                    if (billingState?.connectionStatus == BillingStatus.STOP || billingState?.connectionStatus == BillingStatus.CONNECT_FAIL) {
                        billingManager.endConnection()
                        billingManager.startConnection(
                            publicKeyOfGoogle,
                            jsonVerifyPurchase
                        )
                    } else {
                        billingManager.reloadBillingData()
                    }
                }
            }

            throw ERROR_FIREBASE()
        }

        if (remoteConfigSuccess) {
            // A stopped or failed billing connection is restarted, and the attempt ends so a retry
            // sees the new state.
            if (billingState?.connectionStatus == BillingStatus.STOP || billingState?.connectionStatus == BillingStatus.CONNECT_FAIL) {
                billingManager.endConnection()
                billingManager.startConnection(
                    publicKeyOfGoogle,
                    jsonVerifyPurchase
                )

                throw IOException()
            }

            // Products reload when the last load failed or when no product details are cached yet.
            if (billingState?.productStatus == BillingStatus.LOAD_PRODUCT_FAIL) {
                billingManager.loadProducts()
            } else if (billingManager.productDetailsLiveData
                    .value.isNullOrEmpty()
            ) {
                billingManager.loadProducts()
            }

            if (billingState?.purchaseStatus == BillingStatus.LOAD_PURCHASE_FAIL) {
                billingManager.loadPurchases()
            }

            // While no purchase exists, purchases are reloaded up to getTurnInterstitial() times,
            // and launchCount counts the reloads. launchCount is a top-level variable, so the
            // count carries across every checkReloadData run.
            if (billingState?.purchaseStatus == BillingStatus.LOAD_PURCHASE_SUCCESS &&
                launchCount < getTurnInterstitial() &&
                !billingManager.hasPurchases()
            ) {
                println("BaseApplication $launchCount")
                billingManager.loadPurchases()
                launchCount++
            }
        }

        // Any config status other than success, including null, asks for a retry.
        if (!remoteConfigSuccess) {
            throw IOException()
        }

        if (billingManager.productIds.isEmpty()) {
            throw IOException()
        }

        if (billingManager.productDetailsLiveData
                .value.isNullOrEmpty()
        ) {
            throw IOException()
        }

        // Example with getTurnInterstitial() of 2 and no purchases: while launchCount is 0 or 1,
        // ERROR_BILLING is thrown and retried after 10 s. From 2 on, the flow only waits for
        // products and purchases to report success.
        if (launchCount >= getTurnInterstitial() || billingManager.hasPurchases()) {
            if (billingState?.purchaseStatus != BillingStatus.LOAD_PURCHASE_SUCCESS) {
                throw IOException()
            }

            if (billingState.productStatus != BillingStatus.LOAD_PRODUCT_SUCCESS) {
                throw IOException()
            }
        } else {
            throw ERROR_BILLING()
        }

        emit(true)
    }

/**
 * Locale.ROOT gives output that does not depend on the device locale. A new formatter is made per
 * call, so no SimpleDateFormat is shared between threads.
 */
fun Date.formatDate(format: String): String {
    return SimpleDateFormat(format, Locale.ROOT).format(this)
}

/**
 * Legacy mode separates block-level elements with blank lines.
 */
fun String.parseHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * A labelRes of 0 means the label was set as literal text, so nonLocalizedLabel is used instead of
 * a resource lookup.
 */
fun Context.getApplicationName(): String {
    val applicationInfo = this.applicationInfo
    val stringId = applicationInfo.labelRes

    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else getString(
        stringId
    )
}

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * serializeNulls writes null fields as JSON null, and Date values go through
 * ImprovedDateTypeAdapter. Fields or classes annotated with JsonExclude or JsonIgnore are skipped
 * on both write and read. Each call builds a new Gson.
 */
internal fun buildGson() = GsonBuilder().serializeNulls()
    .registerTypeAdapter(Date::class.java, ImprovedDateTypeAdapter())
    .addSerializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) =
            f.getAnnotation(JsonExclude::class.java) != null || f.getAnnotation(
                JsonIgnore::class.java
            ) != null

        override fun shouldSkipClass(clazz: Class<*>) =
            clazz.getAnnotation(JsonExclude::class.java) != null || clazz.getAnnotation(
                JsonIgnore::class.java
            ) != null
    })
    .addDeserializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) =
            f.getAnnotation(JsonExclude::class.java) != null || f.getAnnotation(
                JsonIgnore::class.java
            ) != null

        override fun shouldSkipClass(clazz: Class<*>) =
            clazz.getAnnotation(JsonExclude::class.java) != null || clazz.getAnnotation(
                JsonIgnore::class.java
            ) != null
    })
    .create()

/**
 * Same lookup as the mail footer, but a failure is logged and returns null.
 */
fun Context.getPackageInfoOrNull(): PackageInfo? =
    try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: Exception) {
        logException(e)
        null
    }

/**
 * The file is named after the package and opened in private mode. getSharedPreferences returns the
 * same cached instance for the same name.
 */
val Context.defaultPreferences: SharedPreferences
    get() = getSharedPreferences(packageName, Context.MODE_PRIVATE)

/**
 * Reflectively calls the class's static inflate(LayoutInflater) and casts the result unchecked. A
 * class without that method makes getMethod throw NoSuchMethodException.
 */
inline fun <T> inflateBinding(inflater: LayoutInflater, clazz: Class<T>): T =
    clazz.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, inflater).asType()

/**
 * Writes key and value as a Crashlytics log line; errors from the Crashlytics call are caught.
 */
fun logCustomKey(key: String, value: String) {
    try {
        "CustomKey: $key = $value".logMessage()
        FirebaseCrashlytics.getInstance().log("$key  = $value")
    } catch (e: Exception) {
        "Error: ${e.message}".logMessage()
    }
}

/**
 * Prints the stack trace, then records the exception as non-fatal. A failure while recording is
 * caught, so logging does not throw to the caller.
 */
fun logException(e: Exception) {
    "Error: ${e.message}".logMessage()
    e.printStackTrace()
    try {
        FirebaseCrashlytics.getInstance().recordException(e)
    } catch (e: Exception) {
        "Error: ${e.message}".logMessage()
    }
}

inline fun Any?.isNull(): Boolean {
    return this == null
}

/**
 * The cast is unchecked. With T erased, a wrong type is not caught here and throws
 * ClassCastException where the result is used as T.
 */
fun <T> Any.asType(): T {
    return this as T
}

/**
 * Copies source's value as it stands once the delay ends. Debouncing needs the caller to cancel
 * the previous call. Setting result.value requires the main thread, so this must run on a main
 * dispatcher.
 */
suspend fun <T> debounceUpdate(
    delayInDebounceTimeOnBackground: Long,
    result: MediatorLiveData<T>,
    source: LiveData<T>
) {
    delay(delayInDebounceTimeOnBackground)
    result.value = source.value
}
