// Stand-in for play-services-maps' Projection (the map renderer needs the device's Play services): Web Mercator
// between the camera, the map's size in pixels and coordinates, for the map's visible region and its markers' places.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /** The world's width in dp at zoom 0. */
    static final double TILE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** Longitude as a fraction of the world's width, 0 at 180° west. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height on the Mercator projection, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double scale() {
        return TILE * density * Math.pow(2, camera.zoom);
    }

    /**
     * This stub ignores tilt and bearing, unlike the library, whose projection follows a tilted or
     * turned camera.
     */
    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((x(location.longitude) - x(camera.target.longitude)) * scale() + width / 2.0),
                (int) Math.round((y(location.latitude) - y(camera.target.latitude)) * scale() + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(y(camera.target.latitude) + (point.y - height / 2.0) / scale()),
                (x(camera.target.longitude) + (point.x - width / 2.0) / scale()) * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
