/*
 * Animation-end listener for a SwipeMenuLayout. Both kind values run the same steps: they read the
 * static SwipeMenuLayout.z into a local and call getClass on the layout, which throws
 * NullPointerException if the layout is null; the layout's scroll state itself is left unchanged.
 */
package swipemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ScrollEndListener extends AnimatorListenerAdapter
{
    public final int kind;
    public final SwipeMenuLayout menuLayout;

    public ScrollEndListener(SwipeMenuLayout menuLayout, int kind)
    {
        this.kind = kind;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        SwipeMenuLayout view = menuLayout;
        SwipeMenuLayout instance;
        switch (kind)
        {
            case 0:
                instance = SwipeMenuLayout.z;
                view.getClass();
            return;
            default:
                instance = SwipeMenuLayout.z;
                view.getClass();
        }
    }
}
