/*
 * Keeps the pre-caching layout and replaces smooth scrolling with a t0_2 scroller aimed at the
 * requested position.
 */
package com.tormevia.nmg.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t0_2

class SmoothScrollLayoutManager : PreCachingLayoutManager() {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = t0_2(this, recyclerView.context, 2)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
