/*
 * Hides the main activity's bottom bar only when an animation ends, so the bar stays on screen
 * while it animates out.
 */
package com.tormevia.nmg.activity

import android.view.animation.Animation
import androidx.core.view.isVisible

class HideMainBottomBarListener(private val activity: MainActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        activity.binding.mainBottomBar.isVisible = false
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
