package unnamed

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.github.islamkhsh.CardSliderViewPager
import com.github.islamkhsh.viewpager2.ViewPager2

/**
 * Custom PageTransformer class
 */
class CardSliderPageTransformer(private val viewPager: CardSliderViewPager) :
    ViewPager2.PageTransformer {
    private val offsetRatio: Float // half the padding relative to the width left for a page

    /** a function that helps provides an intermediate value between two points(like y=mx+c) */
    private fun interpolate(x: Float, y: Float, ratio: Float): Float {
        return (x - y) * ratio + y
    }

    override fun transformPage(page: View, position: Float) {
        // A NaN position would spread into alpha, elevation and scale, so it is ignored.
        if (java.lang.Float.isNaN(position)) return
        // The shift by offsetRatio makes the page resting just after the start padding count as
        // centred.
        val absPos = Math.abs(position - offsetRatio) // the difference between any position and offset ratio
        if (absPos >= 1) { // if the difference is greater than or equal 1 ,means theses pages are not adjacent to the main selected page so will set them shadows and scale to the minimum
            page.alpha = viewPager.smallAlphaFactor
            ViewCompat.setElevation(page, viewPager.minShadow)
            // make the adjacent pages smaller in scale to make the card look smaller or to specific point but specific axis
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                page.scaleX = 1f
                page.scaleY = viewPager.smallScaleFactor
            } else {
                page.scaleX = viewPager.smallScaleFactor
                page.scaleY = 1f
            }
        } else {
            // interpolate gives y at ratio 0 and x at ratio 1. With smallAlphaFactor 0.5 and
            // absPos 0.5, alpha is 0.75.
            page.alpha = interpolate(viewPager.smallAlphaFactor, 1f, absPos)
            ViewCompat.setElevation(
                page,
                interpolate(viewPager.minShadow, viewPager.baseShadow, absPos)
            )

            // make the adjacent pages bigger in scale to make the card look bigger
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                page.scaleY = interpolate(viewPager.smallScaleFactor, 1f, absPos)
                page.scaleX = 1f
            } else {
                page.scaleX = interpolate(viewPager.smallScaleFactor, 1f, absPos)
                page.scaleY = 1f
            }
        }
    }

    init {
        val windowManager = viewPager.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // This is the whole display width, not the pager's own width.
        windowManager.defaultDisplay.getSize(point)
        val offsetPx =
            viewPager.paddingEnd + viewPager.paddingStart
        // With paddings 40 + 40 on a 1080 px display: 40 / 1000 = 0.04. The integer halving drops
        // an odd pixel.
        offsetRatio = (offsetPx / 2).toFloat() / (point.x - offsetPx)
    }
}
