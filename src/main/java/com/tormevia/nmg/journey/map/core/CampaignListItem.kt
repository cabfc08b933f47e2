package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignListItemDTO

/**
 * One campaign list of the food map (a category chip), as the campaign API returns it; only
 * visible lists are shown as chips.
 */
class CampaignListItem(val dto: MapCampaignListItemDTO) {
    /**
     * Read once from the DTO when built. The banner sheet shows a chip only when this is VISIBLE.
     */
    val visibility = dto.visibility
}
