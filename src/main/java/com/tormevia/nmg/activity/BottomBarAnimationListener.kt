/*
 * Waits for a bottom bar animation on MainActivity to end, then sets the main bottom bar to
 * View.GONE; start and repeat events are ignored.
 */
package com.tormevia.nmg.activity

import android.view.animation.Animation
import android.widget.FrameLayout
import core.MainBinding

class BottomBarAnimationListener(val activity: MainActivity) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        ((activity.binding.mainLayout as MainBinding).mainBottomBar as FrameLayout).setVisibility(8)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
