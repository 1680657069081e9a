// Stand-in for DotsIndicator of the dots-indicator library (com.tbuonomo:dotsindicator), which no registry here
// serves: one dot per page of the attached ViewPager2, the current one drawn full and the others faint.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun attachTo(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showDots(pager.adapter?.itemCount ?: 0, position)
        })
        showDots(pager.adapter?.itemCount ?: 0, pager.currentItem)
    }

    private fun showDots(count: Int, selected: Int) {
        val size = (8 * resources.displayMetrics.density).toInt()
        removeAllViews()
        for (index in 0 until count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFF3F51B5.toInt()) }
                alpha = if (index == selected) 1f else 0.3f
                layoutParams = LayoutParams(size, size).apply { marginEnd = size / 2 }
            })
        }
    }
}
