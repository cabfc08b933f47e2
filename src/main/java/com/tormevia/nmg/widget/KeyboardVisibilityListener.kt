/*
 * Switches a news detail screen between its comment input row and its comment keyboard panel,
 * depending on whether the soft keyboard looks open. It runs on every global layout pass and
 * compares the screen area below the window's visible frame with a threshold of 100 dp. Action 0
 * expects a NewsDetailView and any other action a NewsDetailView2.
 */
package com.tormevia.nmg.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout
import newsdetail2binding.ActivityNewsDetail2Binding
import newsdetailbinding.NewsDetailActivityBinding

class KeyboardVisibilityListener(val layout: FrameLayout, val action: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        val frameLayout: FrameLayout = layout
        when (action) {
            0 -> {
            // The cast throws if the layout is not a NewsDetailView.
            val detailView: NewsDetailView = (frameLayout as NewsDetailView?)!!
            val r = Rect()
            // 100 dp is converted to pixels and rounded, so at density 2.75 this is 275 + 0.5 =
            // 275.5, truncated to 275 pixels.
            val visibleThreshold = (100 * detailView.getContext().getResources().getDisplayMetrics()
                .density + 0.5f).toInt()
            val binding: NewsDetailActivityBinding = detailView.binding
            (binding.rootLayout as KPSwitchRootFrameLayout).getWindowVisibleDisplayFrame(r)
            // This is screen height minus the bottom of the visible frame. For example, 2340 −
            // 1500 = 840, which exceeds 275, so the keyboard counts as open.
            val heightDiff: Int =
                detailView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom
            val commentKeyboard: RelativeLayout = binding.commentKeyboard as RelativeLayout
            val commentInputShow: RelativeLayout = binding.commentInputShow as RelativeLayout

            // When the keyboard is open the input row is hidden and the keyboard panel shown;
            // otherwise the reverse.
            if (heightDiff > visibleThreshold) {
                commentInputShow.setVisibility(View.GONE)
                commentKeyboard.setVisibility(View.VISIBLE)
            } else {
                commentInputShow.setVisibility(View.VISIBLE)
                commentKeyboard.setVisibility(View.GONE)
            }
        }else->{

            // This is the same test for NewsDetailView2, whose binding root needs no extra cast.
            val detailView2: NewsDetailView2 = (frameLayout as NewsDetailView2?)!!
            val r = Rect()
            val visibleThreshold = (100 * detailView2.getContext().getResources().getDisplayMetrics()
                .density + 0.5f).toInt()
            val binding: ActivityNewsDetail2Binding = detailView2.binding
            binding.rootLayout.getWindowVisibleDisplayFrame(r)
            val heightDiff: Int =
                detailView2.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom
            val commentKeyboard: View = binding.commentKeyboard as View
            val commentInputShow: View = binding.commentInputShow as View

            if (heightDiff > visibleThreshold) {
                commentInputShow.setVisibility(View.GONE)
                commentKeyboard.setVisibility(View.VISIBLE)
            } else {
                commentInputShow.setVisibility(View.VISIBLE)
                commentKeyboard.setVisibility(View.GONE)
            }
        }
        }
    }
}
