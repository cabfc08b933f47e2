/*
 * An axis-aligned rectangle whose centre is computed once at construction; contains includes
 * points on all four edges.
 */
package app.geometry;

public final class Bounds {

    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    public final double centerX;
    public final double centerY;

    /**
     * The arguments come in the order left, right, top, bottom; for example, Bounds(0, 10, 0, 4)
     * has centre (5.0, 2.0).
     */
    public Bounds(double l, double r, double t, double b) {
        left = l;
        top = t;
        right = r;
        bottom = b;

        centerX = (l + r) / 2.0;
        centerY = (t + b) / 2.0;
    }

    public final boolean contains(double x, double y) {
        return (left <= x && x <= right) && (top <= y && y <= bottom);
    }

}
