/*
 * Keeps only the map items in the selected item's subDistrict, in their original order, including
 * the selected item itself when it is in the list.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData

class ArticlePreviewsFilter {
    suspend operator fun invoke(
        selectedItem: MapData,
        mapDataList: List<MapData>
    ): List<MapData> {
        return mapDataList.filter { item -> item.subDistrict == selectedItem.subDistrict }
    }
}
