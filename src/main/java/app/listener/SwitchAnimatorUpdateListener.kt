/*
 * Passes each animation frame's Float value to one of four targets, chosen by action. For either
 * DefaultTimeBar class it stores the value in d0 and then calls invalidate(a). For an h_2 it sets
 * the alpha of d. Otherwise it sets the pixel width of the article tab indicator.
 */
package app.listener

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.textfield.h_2
import com.google.android.material.textfield.l_2
import viewbinding.ArticleContentBinding

class SwitchAnimatorUpdateListener(val target: Any?, val action: Int) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(action) {
            0 ->{
                val tmp = (target as DefaultTimeBar)
                tmp.d0 = animation.animatedValue as Float
                tmp.invalidate(tmp.a)
            }
            2 -> {
                val tmp = (target as androidx.media3.ui.DefaultTimeBar)
                tmp.d0 = animation.animatedValue as Float
                tmp.invalidate(tmp.a)
            }
            1->{
                val tmp: l_2 = target as h_2
                val f = animation.animatedValue as Float
                tmp.d.alpha = f
            }
            else->{
                // Animates the width of the tab indicator
                val b = (target as ArticleContentBinding)
                // Every branch casts animatedValue to Float, so the animator must produce Floats.
                // toInt truncates, so 120.7 gives a width of 120. requestLayout makes the new
                // width get measured.
                val value = (animation.animatedValue as Float).toInt()
                val layoutParams: ViewGroup.LayoutParams = (b.indicatorView as View).layoutParams
                layoutParams.width = value
                (b.indicatorView as View).requestLayout()
            }
        }
    }

}
