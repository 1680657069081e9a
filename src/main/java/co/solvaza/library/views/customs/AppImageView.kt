/*
 * An image view that, when inflated with attributes, reads the initColor attribute and tints its
 * image with that color. If the attribute is absent, it uses the transparent color resource
 * instead.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.solvaza.library.R
import unnamed.getColorCompat
import unnamed.tintImage

class AppImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet? = null) {
        // With no attributes, as when the view is built in code, no tint is applied.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.AppImageView, 0, 0
            )
            try {
                val initColor = typedArray.getColor(
                    R.styleable.AppImageView_initColor, context.getColorCompat(R.color.transparent)
                )

                this.tintImage(context, initColor, false)
            } finally {
                // Recycling in finally returns the TypedArray even if reading or tinting throws.
                typedArray.recycle()
            }
        }
    }

}
