// Stand-in for play-services-maps' CameraUpdateFactory (the map renderer needs the device's Play services): builds the
// camera moves the code asks for; a bounds move fits the bounds into the map's size on the Web Mercator projection.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, width, height, density) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((from, width, height, density) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((from, width, height, density) -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((from, width, height, density) -> new CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing));
    }

    /** The largest zoom at which the bounds, less the padding on each side, fit the map. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, width, height, density) -> {
            double x = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
            double y = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
            double zoom = Math.min(Math.log((width - 2.0 * padding) / (Projection.TILE * density) / Math.max(x, 1e-9)),
                    Math.log((height - 2.0 * padding) / (Projection.TILE * density) / Math.max(y, 1e-9))) / Math.log(2);
            LatLng center = new LatLng(Projection.latitude((Projection.y(bounds.southwest.latitude)
                    + Projection.y(bounds.northeast.latitude)) / 2), bounds.getCenter().longitude);
            // Keeps the current tilt and bearing, where the Maps SDK sets both to 0 for a bounds
            // move.
            return new CameraPosition(center, (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom)),
                    from.tilt, from.bearing);
        });
    }
}
