/*
 * Holds view helpers and data binding adapters. Some switch a view's enabled look, chip selection
 * or edit text focus look, and one shows or hides a clear icon at the end of an edit text. Others
 * react to input: taps on that end icon, and clicks that are dropped when they come too soon after
 * the last accepted click. The click time is kept in one shared singleton, so this throttle
 * applies across every view that uses it, not per view.
 */
package co.solvaza.printer.utils

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import co.solvaza.printer.R

import unnamed.ClickUtils

/**
 * Disabled views stay visible but are dimmed to 40% opacity and stop taking clicks.
 */
@BindingAdapter("enableView")
fun View.enable(enable: Boolean) {
    if (enable) {
        isEnabled = true
        isClickable = true
        alpha = 1f
    } else {
        isEnabled = false
        isClickable = false
        alpha = 0.4f
    }
}

/**
 * Switches the button between the blue and grey rounded backgrounds with matching text colours,
 * and turns enabled and clickable on or off with them.
 */
@BindingAdapter("enableButton")
fun Button.enableButton(enable: Boolean) {
    if (enable) {
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.rounded_print_share_button_blue,
            null
        )
        setTextColor(
            ResourcesCompat.getColor(
                resources,
                co.solvaza.printer.base_lib.R.color.color_white,
                null
            )
        )
        isEnabled = true
        isClickable = true
    } else {
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.rounded_print_share_button_grey,
            null
        )
        setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_E8E2E2,
                null
            )
        )
        isEnabled = false
        isClickable = false
    }
}

/**
 * On ACTION_UP it checks whether the touch falls within compoundPaddingEnd of the end edge; in RTL
 * the end is the left edge. For example, with right 500 and compoundPaddingEnd 60, a rawX of 440
 * or more counts as a tap on the icon.
 */
fun AppCompatEditText.onDrawableEndClick(action: () -> Unit) {
    setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val editText = view as AppCompatEditText
            val rtl = editText.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val end = if (rtl) editText.left else editText.right

            if (if (rtl) event.rawX <= (end + editText.compoundPaddingEnd).toFloat()
                else event.rawX >= (end - editText.compoundPaddingEnd).toFloat()) {
                // The action runs only when there is text, matching showIconClear, which shows the
                // icon only for non-empty text.
                this.text?.let { if (it.isNotEmpty()) action.invoke() }
                // Returning true consumes the tap on the icon; false lets the normal touch
                // handling go on.
                return@setOnTouchListener true
            }
        }
        return@setOnTouchListener false
    }
}

/**
 * Ignores a click that comes within ClickUtils.getSafeClickDelay() of the last accepted click on
 * any view. For example, with a delay of 500 and a last click at 1000, a click at 1300 is dropped.
 */
fun View.setSafeClick(action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - LastClickTimeSingleton.lastClickTime < ClickUtils.getSafeClickDelay()) {
                return
            }
            action.invoke()
            // The time is stored after the action runs, so the delay counts from when the action
            // finished.
            LastClickTimeSingleton.lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}


/**
 * Selected chips get the selected background and button colour text; others get the rounded grey
 * style.
 */
@BindingAdapter("selectedBackground")
fun TextView.selectedBackground(selected: Boolean) {
    if (selected) {
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.background_selected_chip,
            null
        )
        setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.button_background,
                null
            )
        )
    } else {
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.background_item_radius_corner_16,
            null
        )
        setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.print_share_text_group_description_color,
                null
            )
        )
    }
}

/**
 * The edit text shows the blue outline while focused and the grey one otherwise.
 */
@BindingAdapter("applyBackgroundWhenFocused")
fun AppCompatEditText.applyBackgroundWhenFocused(focused: Boolean) {
    background = ResourcesCompat.getDrawable(
        resources,
        if (focused) R.drawable.background_print_share_edit_text_blue
        else R.drawable.background_print_share_edit_text_grey,
        null
    )
}

/**
 * Passing 0 for the end slot removes the icon when the text is empty.
 */
@BindingAdapter("showIconClear")
fun AppCompatEditText.showIconClear(text: String) {
    setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        if (text.isEmpty()) 0 else R.drawable.ic_print_share_dismiss,
        0
    )
}

/**
 * Wraps a bound listener in setSafeClick so clicks set from layouts share the same throttle, and
 * passes the view itself to the listener.
 */
@BindingAdapter(value = ["onSafeClick"])
fun onSafeClick(view: View, listener: View.OnClickListener) {
    view.setSafeClick {
        listener.onClick(view)
    }
}
