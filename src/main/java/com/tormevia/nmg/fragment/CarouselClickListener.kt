package com.tormevia.nmg.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.widget.FloatingActionButtonView

/**
 * Mode 0 retries after an error; any other mode refreshes the floating button's view model.
 */
class CarouselClickListener(val owner: HomeTabFragment2, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The error layout is hidden and the spinner shown before the reload starts, so
                // the retry gives feedback at once.
                owner.binding.run {
                    (errorLayout as RelativeLayout).isVisible = false
                    (swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = true
                }
                owner.refreshData()
            }
            else -> (owner.binding.floatingActionButton as FloatingActionButtonView).viewModel.refresh()
        }
    }
}
