/*
 * A ViewPager whose paging can be switched off. While canScroll is false it neither intercepts nor
 * consumes touches, leaving them to other views.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPageEx : ViewPager {
    var canScroll: Boolean = true


    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (canScroll) {
            // Any exception from the pager's own interception is caught and treated as not
            // intercepting.
            try {
                return super.onInterceptTouchEvent(ev)
            } catch (e: Exception) {
                return false
            }
        } else {
            return false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canScroll) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}
