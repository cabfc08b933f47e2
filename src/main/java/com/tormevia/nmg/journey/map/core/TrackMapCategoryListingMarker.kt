package com.tormevia.nmg.journey.map.core

import campaign.CampaignListItem
import com.quatavia.mobile.design.widgets.dining.DiningMarker

// Keeps the marker only when it belongs to the shown category's campaign
internal fun trackMapCategoryListingMarker(
    category: CampaignListItem,
    marker: DiningMarker
) = marker.takeIf { category.campaign.id == (marker as MapClusterItem).campaignId }
