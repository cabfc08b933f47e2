package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.Composable
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.markerContent

/**
 * A singleton composable block that renders the content of a single cluster item marker.
 */
private object CustomRendererClusterMarkerLambda {
    /**
     * Draws only the given item's marker content, adding no layout or state of its own.
     */
    @Composable
    operator fun invoke(it: MapCampaignClusterItem) {
        markerContent(it)
    }
}
