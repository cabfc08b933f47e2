/*
 * Serves a subscription-history screen in two roles. As a pull-to-refresh listener it logs a page
 * event and asks the view model to reload. As a window-insets listener it sizes a status-bar view
 * to the top system-bar inset and pads the content frame, so content clears both the status bar
 * and the bottom bar.
 */
package com.tormevia.nmg.activity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ContentFrameLayout
import com.tormevia.nmg.utils.TrackingManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as NewsItemListener

class ActivityInsetsListener(val activity: BaseActivity) : OnApplyWindowInsetsListener, NewsItemListener {
    override fun onRefresh() {
        (activity as SubscriptionHistoryActivity).apply {
            TrackingManager.instance.sendPageEvent("page_refresh", null, activity)
        }.run {
            activity.mViewModel.refresh()
        }

    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        systemBarInsets.top.run {
            activity.statusBarView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this
            )
            // Moving the view up by its own height puts it inside the top padding added below; a
            // 24-pixel inset gives height 24 and translationY -24.
            activity.statusBarView?.translationY = -(this.toFloat())
            (view as ContentFrameLayout).run {
                // Removing before adding keeps one copy of the view even when insets are applied
                // repeatedly, and turning off clipToPadding lets it draw into the padding.
                removeView(activity.statusBarView)
                addView(activity.statusBarView)
                clipToPadding = false
            }

            view.setPadding(
                view.paddingLeft, this, view.paddingRight,
                systemBarInsets.bottom
            )
        }

        // The insets are returned unchanged, not consumed.
        return insets
    }
}
