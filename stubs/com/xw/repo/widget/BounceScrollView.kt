/*
 * Stand-in for BounceScrollView (com.xw.repo.widget), which no registry here serves: a ScrollView inflated from
 * layouts, without the bounce at the ends.
 */
package com.xw.repo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BounceScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs)
