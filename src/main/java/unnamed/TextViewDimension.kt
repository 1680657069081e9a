package unnamed

import android.widget.TextView

/** Lets the text take at most this height (px), e.g. less of the screen while the keyboard is shown. */
fun TextView.applyDimension(maxHeightPx: Int) {
    maxHeight = maxHeightPx
}
