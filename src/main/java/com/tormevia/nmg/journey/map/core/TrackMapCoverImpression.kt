/*
 * Returns the bottom sheet type while the sheet is visible, and null while hidden.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

internal fun trackMapCoverImpression(
    mapBottomSheetVisibility: Boolean,
    mapBottomSheetType: MapBottomSheetType
) = mapBottomSheetType.takeIf { mapBottomSheetVisibility }
