package com.tormevia.nmg.widget.homepage.digitalcover

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout listener of the list that holds the digital cover: tells the cover's view model whether
 * the cover (the list's first row) is on screen.
 */
class ClusterItemWrapper(
    private val layoutManager: LinearLayoutManager,
    private val view: DigitalCoverView,
    private val rect: Rect
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // True only when row 0 is the first visible row, the cover is shown and part of it is
        // unclipped; rect is overwritten on every pass.
        view.viewModel.viewAppearFlow.value =
            layoutManager.findFirstVisibleItemPosition() == 0 && view.isShown && view.getLocalVisibleRect(rect)
    }
}
