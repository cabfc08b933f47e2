/*
 * Opens a reaction popup on a long press and hands it the triggering touch event.
 */
package com.tormevia.nmg.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.github.pgreze.reactions.ReactionPopup

class ReactionLongPressListener(
    private val popup: ReactionPopup,
    private val container: ViewGroup?,
    private val anchorView: View,
)  : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        if (popup.isShowing)
            return
        // Stops the parent from intercepting the following touch events, so the popup keeps
        // getting them.
        container?.requestDisallowInterceptTouchEvent(true)
        popup.onTouch(anchorView, e)
    }
}
