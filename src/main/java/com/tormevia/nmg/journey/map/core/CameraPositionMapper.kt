package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.model.CameraPosition
import com.tormevia.nmg.model.MapCampaignClusterItem
import kotlinx.coroutines.flow.FlowCollector

// Turns the selected cluster item into a close-up camera position, or null when nothing is selected.
class CameraPositionMapper(
    val downstream: FlowCollector<CameraPosition?>
) : FlowCollector<MapCampaignClusterItem?> {
    override suspend fun emit(value: MapCampaignClusterItem?) {
        // Zoom 21 is a near street-level close-up on the item; a null selection passes on null so
        // observers can clear the camera target.
        val position = if (value == null) null else CameraPosition.fromLatLngZoom(value.getPosition(), 21.0f)
        downstream.emit(position)
    }
}
