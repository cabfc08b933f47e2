/*
 * Pairs the campaign list with the optional map theme, unchanged, as the input
 * CategoryClusterItemFactory reads.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignListMapThemeDTO

class CategoryListCombiner {

    suspend operator fun invoke(
        first: List<CampaignListItem>,
        second: MapCampaignListMapThemeDTO?
    ): Pair<List<CampaignListItem>, MapCampaignListMapThemeDTO?> {

        return Pair(first, second)
    }
}
