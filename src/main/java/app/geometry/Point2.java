/*
 * An immutable pair of double coordinates; for example, toString renders (1, 2) as Point{x=1.0,
 * y=2.0}.
 */
package app.geometry;

import androidx.annotation.NonNull;

public  class Point2 {

    public final double x;

    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @NonNull
    @Override
    public final String toString() {
        return "Point{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

}
