package app.listener

import android.animation.ValueAnimator
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.textfield.h_2
import com.google.android.material.textfield.l_2

/**
 * Each action code fixes the runtime type of target; a mismatched pair throws ClassCastException
 * on the first animation frame.
 */
class SwitchAnimatorUpdateListener(val target: Any?, val action: Int) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(action) {
            0 ->{
                val tmp = (target as DefaultTimeBar)
                // animatedValue must be a Float, so the animator has to be built with ofFloat; an
                // int animator fails this cast.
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
        }
    }

}
