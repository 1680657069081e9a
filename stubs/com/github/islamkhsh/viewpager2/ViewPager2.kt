/*
 * Stand-in for CardSlider's copy of ViewPager2 (com.github.islamkhsh.viewpager2), which no registry here
 * serves. Only what the app names: the page transformer interface and the horizontal orientation.
 */
package com.github.islamkhsh.viewpager2

import android.view.View

class ViewPager2 private constructor() {
    interface PageTransformer {
        fun transformPage(page: View, position: Float)
    }

    companion object {
        const val ORIENTATION_HORIZONTAL = 0
    }
}
