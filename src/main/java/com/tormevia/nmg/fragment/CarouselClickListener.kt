package com.tormevia.nmg.fragment

import android.view.View
import androidx.core.view.isVisible

/**
 * Mode 0 retries after an error; any other mode is a tap on the floating button.
 */
class CarouselClickListener(val owner: HomeTabFragment2, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The error layout is hidden and the spinner shown before the reload starts, so
                // the retry gives feedback at once.
                owner.binding.run {
                    rlNoNet.isVisible = false
                    mSwipeRefresh.isRefreshing = true
                }
                owner.onRefresh()
            }
            else -> owner.binding.changeStyle.viewModel.onClick()
        }
    }
}
