package unnamed

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageBindingAdapter {

    @BindingAdapter("imageUri", "imageRadius")
    @JvmStatic
    fun ImageView.loadImage(uri: Uri?, radius: Float? = null) {
        // A null uri leaves the view unchanged and starts no load.
        uri?.let {
            tl0.t(this.context)
                .p(it)
                .c()
                .v0(this)
        }
    }
}
