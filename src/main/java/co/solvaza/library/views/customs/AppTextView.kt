/*
 * A text view that, when inflated from XML, reads the htmlText attribute, converts it with
 * toSpanned and shows the result as its text.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.R
import unnamed.toSpanned

class AppTextView : AppCompatTextView {
    /**
     * This constructor skips attribute reading, so views made in code get no htmlText handling.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        initViews(context, attributeSet)
    }

    private fun initViews(context: Context, attrs: AttributeSet? = null) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.AppTextView, 0, 0
            )
            try {
                // A missing attribute gives null, and a null result from toSpanned is also
                // skipped; in both cases the text keeps whatever value it already had.
                typedArray.getString(R.styleable.AppTextView_htmlText)?.also {
                    it.toSpanned()?.also { text ->
                        this.text = text
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if the conversion throws.
                typedArray.recycle()
            }
        }
    }
}
