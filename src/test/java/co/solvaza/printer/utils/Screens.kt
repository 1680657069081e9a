package co.solvaza.printer.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import java.io.File

/**
 * Saves what an activity's window shows as a PNG (target/screens/<name>.png unless a file is given), laid out at the
 * screen's size. The animations that the screen has pending (a fragment's fade-in, a list's layout animation) start
 * on a first draw and are ended before the one that is saved.
 */
fun savePng(activity: Activity, name: String, file: File = File("target/screens/$name.png")): File {
    val view = activity.window.decorView
    val metrics = view.resources.displayMetrics
    view.measure(
        View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    endAnimations(view)
    return savePng(view, file)
}

/** Saves what a laid-out view draws as a PNG. */
fun savePng(view: View, file: File): File {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

private fun endAnimations(view: View) {
    view.animation?.startTime = Long.MIN_VALUE / 4
    if (view is ViewGroup) (0 until view.childCount).forEach { endAnimations(view.getChildAt(it)) }
}
