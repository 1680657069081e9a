package co.solvaza.printer.features.printshare.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.printer.databinding.ActivityMain2Binding
import co.solvaza.printer.databinding.LayoutToolbarBinding
import co.solvaza.printer.features.main2.MainActivity2
import co.solvaza.printer.utils.DirectStoreUtils
import com.google.android.material.bottomnavigation.BottomNavigationView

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
/**
 * The cast throws when the activity is null or not MainActivity2.
 */
fun Activity?.getToolbarLayout(): LayoutToolbarBinding = ((this as MainActivity2).viewbinding as ActivityMain2Binding).toolbarLayout
fun Activity?.getBottomNavigationView(): BottomNavigationView = ((this as MainActivity2).viewbinding as ActivityMain2Binding).bottomNavigationView

fun Activity?.getToolbarRightIcon(): AppCompatImageView = ((this as MainActivity2).viewbinding as ActivityMain2Binding).toolbarLayout.ivRight

fun Fragment.setToolbarVisibility(visible: Boolean) {
    // Changes the bottom navigation view only.
    activity?.getBottomNavigationView()?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun Fragment.setupToolbar(
    toolbarVisible: Boolean = true,
    titleIconVisible: Boolean = false,
    tvHeaderText: CharSequence = "",
    @DrawableRes rightIconRes: Int = -1,
    rightIconClick: (() -> Unit)? = null,
    @DrawableRes leftIconRes: Int = -1,
    leftIconClick: (() -> Unit)? = null,
) {

    activity?.let { activity ->
        activity.getToolbarLayout()?.let { binding ->
            binding.toolbar.visibility = if (toolbarVisible) View.VISIBLE else View.GONE

            // Returning here leaves the icons and header as the last call set them.
            if (!toolbarVisible) return
            binding.ivTitleIcon.visibility = if (titleIconVisible) View.VISIBLE else View.GONE
            binding.tvHeader.apply {
                text = tvHeaderText
                gravity = Gravity.CENTER
            }
            binding.ivRight.apply {
                // -1 means no icon. The listener is only set when an icon is shown.
                if (rightIconRes == -1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageResource(rightIconRes)
                    // A null callback still sets a listener; a tap then does nothing.
                    setOnClickListener { rightIconClick?.invoke() }
                }
            }

            binding.ivLeft.apply {
                if (leftIconRes == -1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageResource(leftIconRes)
                    setOnClickListener { leftIconClick?.invoke() }
                }
            }
        }
    }
}

fun Fragment.setToolbarHeaderText(tvHeaderText: CharSequence) {
    activity?.let { activity ->
        activity.getToolbarLayout()?.let { binding ->
            binding.tvHeader.apply {
                text = tvHeaderText
                gravity = Gravity.CENTER
            }
        }
    }
}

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

fun Context.showPremiumBanner() {
    DirectStoreUtils.start(this, true, true, "premium_banner", isFromSplash = false)
}
