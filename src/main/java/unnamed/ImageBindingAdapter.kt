package unnamed

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object ImageBindingAdapter {

    @BindingAdapter("imageUri", "imageRadius")
    @JvmStatic
    fun ImageView.loadImage(uri: Uri?, radius: Float? = null) {
        // A null uri leaves the view unchanged and starts no load.
        uri?.let {
            Glide.with(this.context)
                .load(it)
                .centerCrop()
                .into(this)
        }
    }
}
