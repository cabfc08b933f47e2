/*
 * Turns each emitted cluster item into a category listing impression and forwards it to the
 * wrapped downstream collector.
 */
package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.FlowCollector
import map.tracking.MapCategoryListingImpression

/** Maps each category to a category listing impression event. */
class CategoryListCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val clusterItem = value as MapClusterItem
        val campaignName = clusterItem.campaignName
        // A null campaignName gives "/map/categorylist/" with an empty category name, while
        // "Noodles" gives "/map/categorylist/Noodles".
        val breadcrumb = "/map/categorylist/" + (campaignName ?: "")
        val categoryName = clusterItem.campaignName ?: ""
        downstream.emit(MapCategoryListingImpression(breadcrumb, categoryName))
    }
}
