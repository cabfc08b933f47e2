// Stand-in for play-services-maps' UiSettings (the map renderer needs the device's Play services): keeps the settings
// the code changes; the zoom buttons show while zoom controls are on.
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    private boolean zoomControls;
    private boolean mapToolbar = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        map.view.zoomControls.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbar;
    }
}
