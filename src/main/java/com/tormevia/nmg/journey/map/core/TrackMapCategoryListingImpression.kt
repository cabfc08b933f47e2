/*
 * Returns the category only while the bottom sheet shows the category list; otherwise null.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

internal fun trackMapCategoryListingImpression(
    category: CampaignListItem?,
    mapBottomSheetType: MapBottomSheetType
) = category.takeIf { mapBottomSheetType == MapBottomSheetType.CategoryList }
