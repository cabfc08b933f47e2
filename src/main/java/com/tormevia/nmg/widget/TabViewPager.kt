/*
 * A ViewPager whose swipe interception can be switched off, so that child views receive horizontal
 * touches instead of the pager.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class TabViewPager  : ViewPager {
    private var hasRankWidget: Boolean = false


    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Log.d("VisibleItem", "onInterceptTouchEvent#hasRankWidget=${hasRankWidget}")
        if (hasRankWidget) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setHorizontalEnable(enabled:Boolean) {
        Log.d("VisibleItem", "setHorizontalEnable#hasRankWidget=${hasRankWidget}")
        // Passing true makes onInterceptTouchEvent return false for every event, so the pager
        // stops taking swipes; passing false restores normal paging.
        hasRankWidget = enabled
    }
}
