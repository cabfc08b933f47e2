/*
 * Pair of curves built from Android accelerate and decelerate interpolators, both with factor 3.
 */
package transitions;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class AccelerateDecelerateInterpolator extends PositionInterpolator {

    public final AccelerateInterpolator accelerate = new AccelerateInterpolator(3.0f);
    public final DecelerateInterpolator decelerate = new DecelerateInterpolator(3.0f);

    @Override
    public final float accelerate(float f) {
        return accelerate.getInterpolation(f);
    }

    @Override
    public final float decelerate(float f) {
        return decelerate.getInterpolation(f);
    }

    /**
     * Returns 1 / ((1 - accelerate(f)) + decelerate(f)); at f=0 both curves give 0, so 1/(1+0)=1,
     * and at f=1 both give 1, so 1/(0+1)=1.
     */
    @Override
    public final float combined(float f) {
        float accel = 1.0f - accelerate.getInterpolation(f);
        return (1.0f / (accel + decelerate.getInterpolation(f)));
    }
}
