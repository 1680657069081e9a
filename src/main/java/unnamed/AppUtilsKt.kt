/*
 * Top-level Android helpers for opening URLs and a support email, error dialogs, the soft
 * keyboard, toasts, vibration, JSON through Gson, Crashlytics reporting and a force-update check.
 * Caught failures usually go through logError, which prints the stack trace and records the
 * exception in Crashlytics, while logMessage writes nothing. The only shared state is
 * currentDialog: showErrorDialog sets it and dismissDialog dismisses it. sendSupportEmail builds
 * its default subject and footer from buildSupportSubject, buildSupportFooter and
 * getApplicationName. toJson relies on buildGson, whose exclusion rules read the JsonExclude and
 * JsonIgnore annotations through two type aliases.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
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

import androidx.annotation.RequiresPermission
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import co.solvaza.library.managers.ImprovedDateTypeAdapter
import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.TypeForceUpdate
import co.solvaza.library.views.BaseApplication

import com.applovin.sdk.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.Period

/**
 * Last dialog created by showErrorDialog, and the one dismissDialog dismisses. Each new error
 * dialog replaces the reference, so only the newest one can be dismissed this way.
 */
var currentDialog : Dialog? = null


/**
 * Opens the URL through a system chooser titled urlTitle. NEW_TASK allows the call from a context
 * that is not an Activity.
 */
fun Context.openUrlChooser(url : String, urlTitle : String) {
    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
    val chooserIntent = Intent.createChooser(intent, urlTitle)
    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooserIntent)
}

/**
 * Turns an ISO-8601 period into words, smallest unit first: "P1Y2M3D" gives "3 Days 2 Months 1
 * Year". Hours and smaller fields are dropped. An empty input returns "", and a string Joda cannot
 * parse is logged and also returns "".
 */
fun formatPeriod(period : String): String {
    var time = ""
    if (period != "") {
        try {
            val p = Period.parse(period)
            time = ""
            val d = p.days
            time += (if (d == 0) ("") else (if (d == 1) "1 Day " else "$d Days "))
            time += (if (p.weeks == 0) ("") else (if (p.weeks == 1) "1 Week " else "${p.weeks} Weeks "))
            time += (if (p.months == 0) ("") else (if (p.months == 1) "1 Month " else "${p.months} Months "))
            time += (if (p.years == 0) ("") else (if (p.years == 1) "1 Year " else "${p.years} Years "))
            // Removes the trailing space left by the last part.
            time = time.trim()
        } catch (exception: Exception) {
            logError(exception)
            return ""
        }
    }
    return time
}

/**
 * Opens the URL in any app that handles ACTION_VIEW. If none does, it opens this app's own Play
 * Store page instead, and that second start is not guarded.
 */
fun Context.openUrl(url : String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
    } catch (e : ActivityNotFoundException) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${getPackageName()}")
        )
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        startActivity(intent)
    }
}

/**
 * Shows a warning dialog and stores it in currentDialog. The callback is attached to the Close
 * button, to cancel and to dismiss, so it runs whichever way the dialog is closed.
 */
fun showErrorDialog(activity : Activity, ad : (() -> Unit)?) {
    val builder = AlertDialog.Builder(activity)
    builder.setIcon(R.drawable.applovin_ic_warning)
    builder.setTitle(activity.getString(co.solvaza.library.R.string.string_title_oops))
    builder.setMessage(activity.getString(co.solvaza.library.R.string.string_content_error))
    builder.setNegativeButton(activity.getString(co.solvaza.library.R.string.string_close), { dialog, button ->
        ad?.invoke()
    }).setOnCancelListener({ dialog ->
        ad?.invoke()
    }).setOnDismissListener({ dialog ->
        ad?.invoke()
    })
    currentDialog = builder.create()
    currentDialog?.show()
}

/**
 * Posting runs the focus and keyboard request later on the view's message queue, after the current
 * UI work. Use showKeyboardNow when the view is already attached and able to take focus.
 */
fun View.showKeyboard() {
    post { showKeyboardNow() }
}

/**
 * Shows the soft keyboard
 */
fun View.showKeyboardNow() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun String.logMessage(tag : String = "CUSTOM_LOG") {
    // Logging is disabled; nothing is written.
}

/**
 * Returns the same string, so the call can be chained or used inside an expression.
 */
fun String.showToast(context : Context, long: Boolean = false): String {
    Toast.makeText(context, this, if(long) {Toast.LENGTH_LONG} else {Toast.LENGTH_SHORT}).show()
    return this
}

/**
 * Uses the application instance, so it works where no Activity is at hand.
 */
fun String.showToastWithAppContext(long: Boolean) {
    Toast.makeText(BaseApplication.getInstance(), this, if(long) {Toast.LENGTH_LONG} else {Toast.LENGTH_SHORT}).show()
}

/**
 * Reads this app's own package info. Any failure is logged and yields null instead of throwing.
 */
fun Context.getPackageInfo2() : PackageInfo? {
    return try {
        packageManager.getPackageInfo(
            packageName, 0
        )
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * Opens a composer through a chooser, prefilled with the address, the subject, and a body holding
 * only the footer after blank lines for the user to write above. It returns true once the chooser
 * has started and the subject, supportData as JSON and footer are logged to Crashlytics. It
 * returns false if no activity handles the intent.
 */
fun Activity.sendSupportEmail(supportMail : String = this.getString(co.solvaza.library.R.string.default_support_email), title : String = this.getString(co.solvaza.library.R.string.default_send_mail_title), subject : String = buildSupportSubject(this), footer : String = buildSupportFooter(this), supportData : SupportData? = null) : Boolean {
    try {
        Intent(Intent.ACTION_SENDTO).apply {
            setData(Uri.parse("mailto:"))
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportMail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n$footer")
            startActivity(
                Intent.createChooser(
                    this,
                    title
                )
            )
            logCustomKey("Support_data", "Support data : $subject ||| ${Gson().toJson(supportData)} ||| $footer")
            return true
        }
    } catch (e: ActivityNotFoundException) {
        return false
    }
}

/**
 * Serializes with buildGson, so excluded fields are left out and nulls are written. A failure is
 * logged and yields an empty string.
 */
fun Any.toJson(): String {
    return try {
        buildGson().toJson(this)
    } catch (e: Exception) {
        logError(e)
        ""
    }
}

/**
 * Malformed text, or JSON that is not an object (an array or a number), throws here and yields an
 * empty JsonObject.
 */
fun String.parseJsonObject(): JsonObject {
    return try {
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        e.printStackTrace()
        JsonObject()
    }
}

@RequiresPermission(allOf = [Manifest.permission.VIBRATE])
fun Context.vibrate(patterns : Array<Long> = arrayOf(VIBRATOR_DEFAULT) ) {
    try {
        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26; older devices use the long and long[] overloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (patterns.size > 1) {
                v.vibrate(VibrationEffect.createWaveform(patterns.toLongArray(), -1))
            } else if (patterns.size == 1) {
                v.vibrate(VibrationEffect.createOneShot(patterns.get(0), VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } else {
            if (patterns.size > 1) {
                v.vibrate(patterns.toLongArray(), -1)
            } else if (patterns.size == 1) {
                v.vibrate(patterns.get(0))
            }
        }
    } catch (e: Exception) {
        // ignore the exception
    }
}

@RequiresPermission(allOf = [Manifest.permission.VIBRATE])
fun Fragment.vibrate(patterns : Array<Long> = arrayOf(VIBRATOR_DEFAULT) ) {
    this.context?.vibrate(patterns)
}

/**
 * One private preferences file per app, named after the package. Every caller of this and of
 * getAppPreferences(context) shares it.
 */
fun Context.getAppPreferences(): SharedPreferences {
    return getSharedPreferences(
        packageName, Context.MODE_PRIVATE
    )
}

/**
 * Fills the footer format with the app name, versionName, package name, Android release and the
 * ImeiProvider value. The literal "IMEI" is used when that value is null.
 */
fun buildSupportFooter(context: Context): String {
    return context.getPackageManager()
        .getPackageInfo(context.getPackageName(), 0).versionName.let { versionName ->
            val androidVersion: String = Build.VERSION.RELEASE
            context.getString(
                co.solvaza.library.R.string.default_send_mail_footer_format,
                context.getApplicationName(),
                versionName,
                context.getPackageName(),
                androidVersion,
                ImeiProvider.getImei(context) ?: "IMEI"
            )
        }
}

fun buildSupportSubject(context: Context): String {
    return context.getString(
        co.solvaza.library.R.string.default_send_mail_subject_format,
        context.getApplicationName()
    )
}

/**
 * Cancels the notification whose id IdGenerator.notificationId() returns. Any exception is
 * ignored.
 */
fun cancelNotification(context : Context) {
    try {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(IdGenerator.notificationId())
    } catch (e: java.lang.Exception) {
        e.fillInStackTrace()
    }
}

/**
 * When isColor is true, color is a color resource id resolved through getColorCompat; otherwise it
 * is already an ARGB value. SRC_ATOP tints only the drawable's non-transparent pixels.
 */
fun AppCompatImageView.tintImage(ctx : Context, color: Int, isColor: Boolean) {
    if(isColor) {
        this.setColorFilter(ctx.getColorCompat(color), PorterDuff.Mode.SRC_ATOP)
    } else {
        this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * True when the caller or this process holds every listed permission. An empty list counts as
 * granted.
 */
fun Context.hasPermissions(permissions: List<String>): Boolean {
    val missingPermissionStatuses = permissions.map {
        checkCallingOrSelfPermission(it)

    }
    return missingPermissionStatuses.isEmpty() || missingPermissionStatuses.all { it == PackageManager.PERMISSION_GRANTED }
}

/**
 * Dismisses currentDialog only while the activity is neither finishing nor destroyed.
 */
fun dismissDialog(activity: Activity) {
    if (!activity.isFinishing() && !activity!!.isDestroyed()) {
        currentDialog?.dismiss()
    }
}

/**
 * Locale.ROOT keeps the digits and month names independent of the device language.
 */
fun Date.formatDate(format: String): String = SimpleDateFormat(format, Locale.ROOT).format(this)

fun String.toSpanned(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Uses the localized label resource when labelRes is set, and the plain nonLocalizedLabel
 * otherwise.
 */
fun Context.getApplicationName(): String {
    val applicationInfo: ApplicationInfo = applicationInfo
    val stringId: Int = applicationInfo.labelRes
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else getString(stringId)
}

fun Context.getColorCompat(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Gson used by toJson. It writes nulls explicitly and formats Date through
 * ImprovedDateTypeAdapter. In both directions it skips any field or class carrying JsonExclude or
 * JsonIgnore, reached through the JsonExcludeFirst and JsonExcludeSecond aliases.
 */
fun buildGson(): Gson {
    return GsonBuilder().serializeNulls().registerTypeAdapter(Date::class.java, ImprovedDateTypeAdapter())
        .addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                return ((f?.getAnnotation(
                    JsonExcludeFirst::class.java
                ) != null) || f?.getAnnotation(
                    JsonExcludeSecond::class.java
                ) != null)
            }

            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return (clazz?.getAnnotation(JsonExcludeFirst::class.java) != null || clazz?.getAnnotation(
                    JsonExcludeSecond::class.java
                ) != null
                        )
            }

        })
        .addDeserializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                return ((f?.getAnnotation(
                    JsonExcludeFirst::class.java
                ) != null) || f?.getAnnotation(
                    JsonExcludeSecond::class.java
                ) != null)
            }

            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return (clazz?.getAnnotation(JsonExcludeFirst::class.java) != null || clazz?.getAnnotation(
                    JsonExcludeSecond::class.java
                ) != null
                        )
            }

        })
        .create()
}

/**
 * Calls the class's static inflate(LayoutInflater) by reflection, as generated view binding
 * classes provide it. A class without that method throws NoSuchMethodException.
 */
fun <T> inflateBinding(inflater : LayoutInflater, clazz : Class<T>): T {
    val method = clazz.getMethod(
        "inflate", LayoutInflater::class.java
    )
    return method.invoke(null, inflater).uncheckedCast()
}

/**
 * Adds a "key  = value" line to the Crashlytics log. Crashlytics errors are caught, and the local
 * logMessage calls write nothing.
 */
fun logCustomKey(key : String, value : String) {
    try {
        "CustomKey: $key = $value".logMessage()
        FirebaseCrashlytics.getInstance().log("$key  = $value")
    } catch (e: Exception) {
        "Error: ${e.message}".logMessage()
    }

}

/**
 * Prints the stack trace and records the exception as non-fatal in Crashlytics. A failure inside
 * Crashlytics is caught.
 */
fun logError(exception: Exception) {
    "Error: ${exception.message}".logMessage()
    exception.printStackTrace()
    try {
        FirebaseCrashlytics.getInstance().recordException(exception)
    } catch (e: Exception) {
        "Error: ${e.message}".logMessage()
    }
}


fun View.hideKeyboard() {
    post { hideKeyboardNow() }
}

fun View.hideKeyboardNow() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * True only when more than pair.first ms have passed since timeStart and this string is in
 * pair.second. With pair (60000, ["a"]) and 90 s elapsed, "a" gives true and "b" gives false. A
 * null pair means a 0 ms limit and an empty list, so the result is false.
 */
fun String.isListedAndExpired(pair : Pair<Long, List<String>>? , timeStart : Long) : Boolean {
    val expiredTime = pair.let { it ?: Pair(0L, emptyList<String>()) }.let {
        Pair(it.first, it.second)
    }

    val expired = ((System.currentTimeMillis() - timeStart) > expiredTime.first)
    val listed  =  expiredTime.second.contains(this)
    return expired && listed
}

fun View.setViewActive(isActive : Boolean) {
    if(isActive) {
        this.visibility = View.INVISIBLE
        this.isEnabled = false
    } else {
        this.visibility = View.VISIBLE
        this.isEnabled = true
    }
}

/**
 * TO forces the update when the installed versionCode is at or below data.version: version 10
 * forces 8 and 10 but not 11. LIKE forces only data.version itself. FROM_TO is exclusive at both
 * ends, so 5 to 9 forces 6 through 8. An empty type means TO, and an unknown type name throws in
 * valueOf and yields false.
 */
fun isForceUpdateRequired(data : ForceUpdateModel, versionCode : Int) : Boolean {
    try {
        val type = if(data.type.isEmpty()) {
            TypeForceUpdate.TO.name
        } else {
            data.type
        }.toUpperCase(Locale.ROOT)

        return when(TypeForceUpdate.valueOf(type)) {
            TypeForceUpdate.TO -> {
                if(data.version >= versionCode) {
                    true
                } else {
                    false
                }
            }
            TypeForceUpdate.LIKE -> {
                if(data.version == versionCode) {
                    true
                } else {
                    false
                }
            }
            TypeForceUpdate.FROM_TO -> {
                if(data.version < versionCode && data.endVersion > versionCode) {
                    true
                } else {
                    false
                }
            }
        }

    } catch (e : Exception) {
        e.printStackTrace()
        return false
    }
}

fun Any?.isNull() = this == null

@Suppress("UNCHECKED_CAST")
fun <T> Any.uncheckedCast(): T = this as T

/** The length in ms of a default vibration. */
const val VIBRATOR_DEFAULT = 50L

@Suppress("UNCHECKED_CAST")
fun <T> Any.cast(): T = this as T

/**
 * Plain-function form for Java callers, under a distinct JVM name.
 */
@JvmName("getAppPreferencesOf")
fun getAppPreferences(context: Context): SharedPreferences = context.getAppPreferences()

@JvmName("logErrorOf")
fun Exception.logError() = logError(this)

/** Marks a field or class that the Gson of buildGson leaves out. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class JsonExclude

@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class JsonIgnore

/**
 * Names the annotations that buildGson checks; both have the same effect.
 */
typealias JsonExcludeFirst = JsonExclude
typealias JsonExcludeSecond = JsonIgnore

@Suppress("UNCHECKED_CAST")
@JvmName("castValueOf")
fun <T> cast(value: Any): T = value as T

@JvmName("logMessageOf")
fun logMessage(message: String, tag: String = "CUSTOM_LOG") = message.logMessage(tag)


@Suppress("UNCHECKED_CAST")
fun <T> Any.castValue(): T = this as T

@Suppress("UNCHECKED_CAST")
fun <T> Any.castTo(): T = this as T

/**
 * Wraps the message in a new Exception, so it reaches Crashlytics with a stack trace taken at this
 * call.
 */
@JvmName("logErrorMessage")
fun String.logError() = logError(Exception(this))
