/*
 * Cluster item for the Maps clustering utility that adds a drawable id; getZIndex returns a boxed
 * Float, so callers that unbox it must handle null.
 */
package com.tormevia.nmg.model;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public interface NMGClusterItemProtocol extends ClusterItem {

    int getDrawbleId();

    @Override
    LatLng getPosition();

    @Override
    String getTitle();

    @Override
    String getSnippet();

    @Override
    Float getZIndex();
}
