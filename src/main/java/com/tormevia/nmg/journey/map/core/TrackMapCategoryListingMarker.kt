package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningMarker

// Keeps the marker only when it belongs to the shown category's campaign
internal fun trackMapCategoryListingMarker(
    category: CampaignListItem,
    marker: DiningMarker
) = marker.takeIf { category.dto.id == (marker as MapClusterItem).campaignId }
