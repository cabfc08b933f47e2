package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignListItemDTO

/**
 * A campaign list (a category of the map) with the map tags of that category, null when it has
 * none.
 */
class CampaignListItemWrapper(
    val campaign: MapCampaignListItemDTO,
    val filteredMapTags: List<MapTag>? = null,
)
