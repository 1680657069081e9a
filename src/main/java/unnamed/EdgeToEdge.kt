@file:JvmName("EdgeToEdge")

package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Lays the screen out behind transparent status and navigation bars, as the paywalls are drawn. */
fun Activity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
