/*
 * Turns each emitted restaurant detail into a POI detail impression, adds the view model's
 * selected campaign id and name, and forwards it downstream.
 */
package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.FlowCollector
import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail
import map.tracking.MapPoiDetailImpression

/** Maps each restaurant detail to a POI detail impression event, tagged with the selected campaign. */
class MarkerCollector(
    val downstream: FlowCollector<Any?>,
    val mapViewModel: MapCoreViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val poiDetail = value as DiningRestaurantDetail
        val latLng = MapCoreViewModel.DEFAULT_LAT_LNG
        val campaign = mapViewModel.selectedCampaign()
        // With no selected campaign, both id and name are null. A non-null campaign must be a
        // MapClusterItem, or the cast throws.
        val campaignId = if (campaign != null) (campaign as MapClusterItem).campaignId else null
        val campaignName = if (campaign != null) (campaign as MapClusterItem).campaignName else null
        val poiId = poiDetail.id.toString()
        val name = poiDetail.title
        downstream.emit(MapPoiDetailImpression(campaignName, poiId, name, campaignId))
    }
}
