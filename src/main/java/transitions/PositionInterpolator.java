/*
 * Base for paired position curves, with two shared instances; subclasses supply accelerate and
 * decelerate, while combined defaults to a constant 1.
 */
package transitions;

public abstract class PositionInterpolator {

    public static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();

    public static final LinearInterpolator LINEAR = new LinearInterpolator();

    public abstract float accelerate(float f);

    public abstract float decelerate(float f);

    public float combined(float f) {
        return 1.0f;
    }
}
