/*
 * Finds the campaign wrapper whose campaign id equals the cluster item's campaignListId; returns
 * null for a null item or no match, and the first match wins on duplicates.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignClusterItem

internal fun selectedClusterItemWithCampaignTag(item: MapCampaignClusterItem?, list: List<CampaignListItemWrapper>): CampaignListItemWrapper?  {
    if (item == null) return null

    val foundItem =
        list.firstOrNull { it.campaign.id == item.campaignListId }

    return foundItem
}
