/*
 * Data-binding adapter that loads a Uri into an ImageView with Glide, always center-cropping and
 * rounding corners when a positive radius is given.
 */
package unnamed

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageBindingAdapter {

    @BindingAdapter("imageUri", "imageRadius")
    @JvmStatic
    fun ImageView.loadImage(uri: Uri?, radius: Float? = null) {
        // A null uri starts no request, so the view is left as it is.
        uri?.let {
            Glide.with(this.context)
                .load(it)
                .let { request ->
                    val px = radius?.toInt() ?: 0
                    // The radius is truncated to whole pixels, so 7.9 becomes 7, while a null,
                    // zero or negative radius gives plain center crop.
                    if (px > 0) request.transform(CenterCrop(), RoundedCorners(px)) else request.centerCrop()
                }
                .into(this)
        }
    }
}
