package co.solvaza.printer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.solvaza.printer.utils.savePng
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start (README): Robolectric as the host. The app from the manifest starts, the manifest's launcher activity
 * is launched, the main looper runs on, and each activity that the app starts is launched in turn; each one that
 * comes to the top is printed and saved as a PNG under target/start/, its pending animations ended. Only the
 * host's part is here.
 * Not a test: run it with `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        var next = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown = 0
        var quietSeconds = 0
        while (quietSeconds < Integer.getInteger("start.quietSeconds", 30)) {
            if (next != null && next.component == null) {
                println("Started outside the app: $next") // a browser, the store or a chooser: not the host's part
            } else if (next != null) {
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(type, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                val file = File(out, "%02d-%s.png".format(++shown, type.simpleName))
                savePng(activity, type.simpleName, file)
                println("Top: ${type.name} -> $file")
                println("  " + texts(activity.window.decorView).joinToString(" | "))
                quietSeconds = 0
            } else {
                Thread.sleep(1000) // the app's own waits off the main thread run in real time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                quietSeconds++
            }
            next = shadowOf(app).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
