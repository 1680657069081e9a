package co.solvaza.library.extension

import android.content.res.Resources

/** A length in pixels of this device's display, in density-independent pixels. */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
