/*
 * Stand-in for RVPageScrollState of VP2RV (com.d4vidi.vp2rv.core), which no registry here serves: the scroll
 * state that a RecyclerView pager reports.
 */
package com.d4vidi.vp2rv.core

sealed class RVPageScrollState {
    object Idle : RVPageScrollState()
    object Dragging : RVPageScrollState()
    object Settling : RVPageScrollState()
}
