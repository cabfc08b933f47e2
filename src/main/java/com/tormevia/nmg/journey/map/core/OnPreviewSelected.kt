/*
 * Updates the preview position, emitting the index before the possibly null selected data.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData

internal suspend fun MapCoreViewModel.onPreviewSelected(
    index: Int, data: MapData?
) {
    previewIndex.emit(index)
    selectedPreview.emit(data)
}
