/*
 * Per-frame listener that scrolls a SwipeMenuLayout horizontally to the animator's current value,
 * keeping the vertical scroll at 0. Both kind values behave the same.
 */
package swipemenu;

import android.animation.ValueAnimator;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

    public final int kind;
    public final SwipeMenuLayout menuLayout;

    public ScrollUpdateListener(SwipeMenuLayout menuLayout, int kind)
    {
        this.kind = kind;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        int value;
        switch(kind)
        {
            case 0:
                // The cast requires an animator that produces Integer values, such as one from
                // ValueAnimator.ofInt; any other value type throws ClassCastException.
                value = (Integer) animation.getAnimatedValue();
                menuLayout.scrollTo(value, 0);
            return;
            default:
                value = (Integer) animation.getAnimatedValue();
                menuLayout.scrollTo(value, 0);
        }
    }
}
