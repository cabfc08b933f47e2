/*
 * Returns the first map campaign item whose id equals the dining item's id, or null.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningItem

class CategoryItemLookup {

    suspend operator fun invoke(item: DiningItem, list: List<MapCampaignItem>): MapCampaignItem? {
        return list.firstOrNull { it.id == item.id }
    }
}
