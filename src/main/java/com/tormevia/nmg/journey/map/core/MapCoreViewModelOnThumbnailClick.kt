/*
 * Emits a bare click signal first, then stores the thumbnail as selected and emits it as tapped,
 * in that order.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData

internal suspend fun MapCoreViewModel.thumbnailClick(thumbnail: MapData) {
    thumbnailClicked.emit(Unit)
    selectedThumbnail.emit(thumbnail)
    thumbnailTapped.emit(thumbnail)
}
