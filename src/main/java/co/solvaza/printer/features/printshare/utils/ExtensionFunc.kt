package co.solvaza.printer.features.printshare.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns null when there is no current back stack entry.
 */
fun Fragment.getSavedStateValue(key :String): Any? = findNavController().currentBackStackEntry?.savedStateHandle?.get<Any?>(key)
fun Fragment.removeSavedStateValue(key :String): Any? = findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
/**
 * Writes to the entry below the current one so that screen can read the value after navigating
 * back. Does nothing when there is no previous entry.
 */
fun Fragment.setPreviousBackStackValue(value: Any?, key: String) = findNavController().previousBackStackEntry?.savedStateHandle?.set<Any?>(key = key, value = value)

val String.htmlText: Spanned
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // LEGACY mode gives the same parsing as the one-argument call used below N.
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }

/**
 * Every occurrence is replaced, e.g. "a_b_c" becomes "a.b.c".
 */
fun String.underscoresToDots(): String = this.replace("_", ".")
fun String.dotsToUnderscores(): String = this.replace(".", "_")

/**
 * With duplicates the last index wins, e.g. [a, b, a] gives {a=2, b=1}.
 */
fun <T> Iterable<T>.toIndexMap(): Map<T, Int> = this.mapIndexed { i, v -> v to i }.toMap()


/**
 * Scrolls to the top. When the first visible item is past [screenThreshold], the list first
 * jumps to that position and then smooth scrolls the rest of the way.
 * A [speedFactor] above 1 makes the smooth scroll faster.
 */
suspend fun RecyclerView.quickScrollToTop(screenThreshold: Int = 30, speedFactor: Float = 1f) {
    // A missing layout manager also throws here.
    val lm = (layoutManager as? LinearLayoutManager)
        ?: throw IllegalStateException("Need to be used with a LinearLayoutManager or subclass of it")

    // Custom SmoothScroller to speed up
    val scroller = object : LinearSmoothScroller(context) {
        init {
            targetPosition = 0
        }

        // Must be above 0. A speedFactor of 2 halves the time per pixel.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Divide by speedFactor to make it faster
            return super.calculateSpeedPerPixel(displayMetrics) / speedFactor
        }
    }

    val first = lm.findFirstVisibleItemPosition()

    // Example: first visible 200 with a threshold of 30 jumps to item 30, so only 30 items are
    // smooth scrolled. An empty list gives -1 and skips the jump.
    if (first > screenThreshold) {
        lm.scrollToPositionWithOffset(screenThreshold, 0)
        awaitScrollSettle()
    }
    // Starts only after the jump has returned.
    lm.startSmoothScroll(scroller)
}

/**
 * Waits until the list has laid out the position it was moved to: the posted call runs after the
 * layout pass that the move requested.
 */
suspend fun RecyclerView.awaitScrollSettle() = suspendCancellableCoroutine<Unit> { continuation ->
    post { if (continuation.isActive) continuation.resume(Unit) }
}
