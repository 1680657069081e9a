@file:JvmName("Logging")

package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/*
 * The debug log of the app and the library, under the names their files call it by. Each hands on
 * to Timber, which writes only where a tree is planted (ToastUtils.plant).
 */

fun logDebug(message: String) {
    Timber.d(message)
}

@JvmName("logDebugOf")
fun String.logDebug() {
    Timber.d(this)
}

fun printLog(message: String) {
    Timber.d(message)
}

@JvmName("printLogOf")
fun String.printLog() {
    Timber.d(this)
}

fun showLog(message: String) {
    Timber.d(message)
}

fun String.log() {
    Timber.i(this)
}

/** Logs the exception and reports it to Crashlytics as a non-fatal issue. */
fun logException(exception: Throwable) {
    Timber.e(exception)
    try {
        FirebaseCrashlytics.getInstance().recordException(exception)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

@JvmName("logExceptionOf")
fun Throwable.logException() {
    logException(this)
}
