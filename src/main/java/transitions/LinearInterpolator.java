/*
 * Identity curves: both methods return f unchanged, and combined keeps the inherited 1.
 */
package transitions;

public final class LinearInterpolator extends PositionInterpolator {

    @Override
    public final float accelerate(float f) {
        return f;
    }

    @Override
    public final float decelerate(float f) {
        return f;
    }
}
