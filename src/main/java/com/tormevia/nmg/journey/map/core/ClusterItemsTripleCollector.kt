/*
 * Bundles the three inputs into a Triple ordered as ClusterItemsResolver reads them: lists, theme,
 * selection.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignListMapThemeDTO

class ClusterItemsTripleCollector {
    suspend operator fun invoke(
        t1: List<CampaignListItem>,
        t2: MapCampaignListMapThemeDTO?,
        t3: CampaignListItem?
    ) = Triple(t1, t2, t3)
}
