// Part of the play-services-maps stand-in: the map's view, a plain surface with the markers' views laid out where the
// camera puts them, and the zoom buttons (tagged as the map's own) that zoom the camera in and out.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.Marker;

/**
 * Places each marker view so its anchor sits where the map's projection puts its position, redone
 * on size changes; the zoom buttons, hidden at first, change zoom by one. The map field must be
 * set before layout or tap.
 */
final class MapSurface extends RelativeLayout {
    GoogleMap map;
    final ViewGroup markers;
    final LinearLayout zoomControls;

    MapSurface(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        markers = new ViewGroup(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                super.onMeasure(widthSpec, heightSpec);
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                Projection projection = map.getProjection();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    Marker marker = (Marker) child.getTag();
                    Point at = projection.toScreenLocation(marker.getPosition());
                    // A 40×60 view anchored 0.5,1 at (100,200): left 80, top 140.
                    int left = at.x - Math.round(child.getMeasuredWidth() * marker.getAnchorU());
                    int top = at.y - Math.round(child.getMeasuredHeight() * marker.getAnchorV());
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
            }
        };
        addView(markers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        zoomControls = new LinearLayout(context);
        zoomControls.setVisibility(GONE);
        zoomControls.addView(zoomButton(context, "+", "GoogleMapZoomInButton", 1f));
        zoomControls.addView(zoomButton(context, "−", "GoogleMapZoomOutButton", -1f));
        LayoutParams place = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        place.addRule(ALIGN_PARENT_BOTTOM);
        place.addRule(ALIGN_PARENT_END);
        addView(zoomControls, place);
    }

    private Button zoomButton(Context context, String label, String tag, float zoom) {
        Button button = new Button(context);
        button.setText(label);
        button.setTag(tag);
        button.setOnClickListener(v -> map.animateCamera(CameraUpdateFactory.zoomBy(zoom)));
        return button;
    }

    ImageView markerView() {
        return new ImageView(getContext());
    }

    /** The map's size; before the first layout, the screen's. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        markers.requestLayout();
    }
}
