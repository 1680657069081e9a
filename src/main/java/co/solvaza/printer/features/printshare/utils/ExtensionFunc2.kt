/*
 * Extension helpers that reach into the host activity's view binding so fragments can drive the
 * shared toolbar and bottom navigation, plus a shortcut that opens the direct store from the
 * premium banner. Each helper casts the activity to MainActivity2 and its binding to
 * ActivityMain2Binding, so they work only inside that activity; a null or other activity makes the
 * cast throw. setupToolbar sets everything at once, and setToolbarHeaderText can later change just
 * the title.
 */
package co.solvaza.printer.features.printshare.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import co.solvaza.printer.databinding.ActivityMain2Binding
import co.solvaza.printer.databinding.LayoutToolbarBinding
import co.solvaza.printer.features.main2.MainActivity2
import co.solvaza.printer.utils.DirectStoreUtils
import com.google.android.material.bottomnavigation.BottomNavigationView

// The toolbar and paywall helpers of the other version's host, MainActivity2 (moved out of ExtensionFunc.kt;
// they stay out of the build with feature2 and main2).

fun Activity?.getToolbarLayout(): LayoutToolbarBinding = ((this as MainActivity2).viewbinding as ActivityMain2Binding).toolbarLayout
fun Activity?.getBottomNavigationView(): BottomNavigationView = ((this as MainActivity2).viewbinding as ActivityMain2Binding).bottomNavigationView

fun Activity?.getToolbarRightIcon(): AppCompatImageView = ((this as MainActivity2).viewbinding as ActivityMain2Binding).toolbarLayout.ivRight

/**
 * Acts on the bottom navigation bar, not the toolbar: VISIBLE when true, GONE (removed from
 * layout) when false.
 */
fun Fragment.setToolbarVisibility(visible: Boolean) {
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

            // A hidden toolbar returns from the whole function here, leaving the title icon,
            // header and side icons as the last call set them.
            if (!toolbarVisible) return
            binding.ivTitleIcon.visibility = if (titleIconVisible) View.VISIBLE else View.GONE
            binding.tvHeader.apply {
                text = tvHeaderText
                gravity = Gravity.CENTER
            }
            binding.ivRight.apply {
                // -1, the default, means no icon, so the button is hidden.
                if (rightIconRes == -1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageResource(rightIconRes)
                    // The listener is replaced on every call; with a null callback a tap does
                    // nothing.
                    setOnClickListener { rightIconClick?.invoke() }
                }
            }

            binding.ivLeft.apply {
                // Same rule as the right icon: -1 hides the left button.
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

/**
 * Changes only the header text and its centring, leaving visibility and icons as setupToolbar left
 * them.
 */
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

fun Context.showPremiumBanner() {
    // "premium_banner" is passed as the store's source, with isFromSplash false.
    DirectStoreUtils.start(this, true, true, "premium_banner", isFromSplash = false)
}
