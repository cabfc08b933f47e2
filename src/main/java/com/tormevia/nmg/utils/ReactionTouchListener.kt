/*
 * Sends touches to the reaction popup while it is showing and to the gesture detector otherwise.
 * It returns false, so the view's own touch handling still runs.
 */
package com.tormevia.nmg.utils

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.pgreze.reactions.ReactionPopup

class ReactionTouchListener(
    private val reactionPopup: ReactionPopup,
    private val gestureDetector: GestureDetector
): View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (reactionPopup.isShowing) {
            reactionPopup.onTouch(view!!, motionEvent!!)
        } else {
            gestureDetector.onTouchEvent(motionEvent)
        }
        return false
    }
}
