/*
 * Yields the banner only when the bottom sheet type is Banner; any other type, or a null banner,
 * gives null.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerData
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

internal fun trackMapCoverBannerImpression(
    mapBottomSheetType: MapBottomSheetType,
    banner: MapCampaignBannerData?
) = banner.takeIf { mapBottomSheetType == MapBottomSheetType.Banner }
