// Stand-in for play-services-maps' GoogleMap (the map renderer needs the device's Play services): keeps the camera,
// the markers (shown as views on the map's surface, placed by Web Mercator) and the listeners, and calls them back as
// the map does: a camera move calls the move listener and then, once the main thread runs again, the idle listener; a
// tap on a marker goes to the marker-click listener, or else shows its info window and centres the camera on it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final MapSurface view;
    private final UiSettings uiSettings;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private OnCameraMoveListener onCameraMove;
    private OnCameraIdleListener onCameraIdle;
    private OnMarkerClickListener onMarkerClick;
    private boolean buildings = true;
    private boolean indoor = true;

    GoogleMap(MapSurface view) {
        this.view = view;
        view.map = this;
        uiSettings = new UiSettings(this);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.mapWidth(), view.mapHeight(), view.getResources().getDisplayMetrics().density);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(camera, view.mapWidth(), view.mapHeight(), view.getResources().getDisplayMetrics().density);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        view.markers.requestLayout();
        if (onCameraMove != null) onCameraMove.onCameraMove();
        main.post(() -> {
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    /** The stand-in has no animation: the camera is where the update puts it at once. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(view.markerView(), options);
        marker.setOnClick(() -> click(marker));
        view.markers.addView(marker.getView());
        return marker;
    }

    /** What a tap on a marker does. */
    private void click(Marker marker) {
        if (onMarkerClick == null || !onMarkerClick.onMarkerClick(marker)) {
            marker.showInfoWindow();
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    public final void clear() {
        view.markers.removeAllViews();
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // Any style that is not null gives true in this stub, and nothing is parsed or drawn,
        // unlike the library, which gives false when the style has problems.
        return style != null;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMove = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    /** No info window is drawn, so its taps never come. */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    }

    /** Markers are not dragged on the stand-in. */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    /**
     * The adapter is ignored, unlike the library, which asks it for the view of a marker's info
     * window.
     */
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildings = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return buildings;
    }

    public final boolean setIndoorEnabled(boolean enabled) {
        indoor = enabled;
        return true;
    }

    public final boolean isIndoorEnabled() {
        return indoor;
    }
}
