/*
 * True only for VISIBLE, so both INVISIBLE and GONE count as hidden.
 */
package unnamed

import android.view.View

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE
