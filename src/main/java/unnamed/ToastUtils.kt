package unnamed

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import co.solvaza.library.views.BaseApplication
import timber.log.Timber

/**
 * Log and toast helper. The log calls hand on to Timber; toasts are shown from the application
 * context on the main thread, so view models and background callbacks may call them.
 */
object ToastUtils {
    class DebugTree : Timber.DebugTree()

    fun plant(tree: Timber.Tree) {
        Timber.plant(tree)
    }

    fun log(message: String) {
        Timber.i(message)
    }

    fun logDebug(message: String) {
        Timber.d(message)
    }

    fun logError(message: String) {
        Timber.e(message)
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun logException(throwable: Throwable) {
        unnamed.logException(throwable)
    }

    fun show(text: String) {
        val context = BaseApplication.instance
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    fun showToast(text: String) = show(text)

    fun showMessage(text: String) = show(text)

    fun showError(text: String) {
        Timber.e(text)
        show(text)
    }

    fun showError(throwable: Throwable) {
        Timber.e(throwable)
        show(throwable.message ?: throwable.toString())
    }

    /** Shown only in a debuggable build; logged always. */
    fun showDebug(text: String) {
        Timber.d(text)
        if (BaseApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            show(text)
        }
    }
}
