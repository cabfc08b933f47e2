// Stand-in for play-services-maps' Marker (the map renderer needs the device's Play services): a marker keeps what its
// options and the code set, and shows as a view on the stand-in map (its icon, or a plain red dot; its title as the
// view's description), which the map places at its position and which takes its taps.
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Marker {
    private final ImageView view;
    private LatLng position;
    private String title;
    private String snippet;
    private final float anchorU;
    private final float anchorV;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(ImageView view, MarkerOptions options) {
        this.view = view;
        view.setTag(this);
        position = options.getPosition();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        setTitle(options.getTitle());
        snippet = options.getSnippet();
        setIcon(options.getIcon());
        setVisible(options.isVisible());
        setZIndex(options.getZIndex());
    }

    /** The marker's view on the stand-in map. */
    public View getView() {
        return view;
    }

    public void setOnClick(Runnable click) {
        view.setOnClickListener(v -> click.run());
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        view.setContentDescription(title);
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon != null) {
            view.setImageBitmap(icon.bitmap);
        } else {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.RED);
            dot.setIntrinsicWidth(40);
            dot.setIntrinsicHeight(40);
            view.setImageDrawable(dot);
        }
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        view.setZ(zIndex);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void showInfoWindow() {
        // This stub only records the flag and draws nothing, unlike the library, which opens the
        // marker's info window.
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
