package unnamed

import android.view.View
import androidx.annotation.Px

/**
 * A data class to hold the state of a given visible page at any given moment.
 */
internal data class VisiblePageState(
    var index: Int,
    var view: View,
    @Px var viewCenterX: Int,
    @Px var distanceToSettledPixels: Int,
    var distanceToSettled: Float,
)
