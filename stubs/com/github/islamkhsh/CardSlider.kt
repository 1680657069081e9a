/*
 * Stand-in for the CardSlider library (com.github.islamkhsh), which no registry here serves. Only the members
 * the app calls: the adapter base class that binds through bindVH, and the slider view with the card
 * settings that CardSliderPageTransformer reads, showing its adapter's cards one page at a time.
 */
package com.github.islamkhsh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.islamkhsh.viewpager2.ViewPager2

abstract class CardSliderAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun bindVH(holder: VH, position: Int)

    override fun onBindViewHolder(holder: VH, position: Int) = bindVH(holder, position)
}

open class CardSliderViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var smallScaleFactor = 1f
    var smallAlphaFactor = 1f
    var baseShadow = 0f
    var minShadow = 0f
    var orientation = ViewPager2.ORIENTATION_HORIZONTAL
    private val pages = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        pages.adapter = adapter
    }
}
