package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Always the default position at zoom 11, whatever the items; an empty list still works, since the
 * builder is never built.
 */
internal suspend fun cameraBoundsUpdate(items: List<MapCampaignItem>): CameraUpdate {
    val builder = LatLngBounds.builder()
    for (item in items) {
        builder.include(LatLng(item.latitude, item.longitude))
    }
    // The collected bounds are not used; the camera always goes to the default position
    return CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(MapCoreViewModel.DEFAULT_CENTER, 11f))
}
