/*
 * Passes the POI detail through only when the bottom sheet type is Detail; otherwise, or when
 * absent, returns null.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

internal fun trackMapPoiDetailImpression(
    mapBottomSheetType: MapBottomSheetType,
    poiDetailData: DiningRestaurantDetail?
) = poiDetailData.takeIf { mapBottomSheetType == MapBottomSheetType.Detail }
