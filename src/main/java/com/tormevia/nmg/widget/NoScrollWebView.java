package com.tormevia.nmg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at the largest AT_MOST height, so the WebView takes its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // Walks up the parents and returns the first ViewPager2, or null.
    public static ViewPager2 findViewPager(ViewParent view) {
        if(view == null) return null;
        if(view instanceof ViewPager2) return (ViewPager2) view;
        return findViewPager(view.getParent());
    }

    /**
     * Re-enables user input on the parent ViewPager2 once the horizontal scroll is clamped at an edge.
     * @param x new scroll X
     * @param y new scroll Y
     * @param clampedx whether the scroll X was clamped to an edge
     * @param clampedy whether the scroll Y was clamped to an edge
     */
    @Override
    public final void onOverScrolled(int x, int y, boolean clampedx, boolean clampedy) {
        super.onOverScrolled(x, y, clampedx, clampedy);
        // Hands horizontal swipes back to the pager once the page hits its left or right scroll
        // edge.
        if (clampedx) {
            ViewPager2 viewPager = findViewPager(this.getParent());
            if (viewPager != null) {
                viewPager.setUserInputEnabled(true);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pager is disabled only if the WebView consumes the down event, so the
                // WebView gets the gesture first.
                if (super.onTouchEvent(event)) {
                    ViewPager2 viewPager = findViewPager(this.getParent());
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(false);
                    }
                    return true;
                }
                break;
            // Only CANCEL re-enables the pager here; an ACTION_UP leaves it disabled until an edge
            // clamp in onOverScrolled.
            case MotionEvent.ACTION_CANCEL:
                ViewPager2 viewPager = findViewPager(this.getParent());
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(true);
                }
        }
        // A consumed DOWN returns early; every other action, including a DOWN after the early
        // return above, is passed to super.
        return super.onTouchEvent(event);
    }
}
