/*
 * Records a tap on a related article, using the selected marker's campaign and listing details and
 * the current restaurant detail, then emits the article as selected.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningMarker as ClusterItem
import com.quatavia.mobile.design.widgets.dining.DiningBannerItem
import map.tracking.MapPoiDetailItemClick

fun MapCoreViewModel.onClickRelatedArticleItem(itItemData: DiningBannerItem): suspend () -> Unit {
    return suspend {
        val marker: ClusterItem? = selectedMarker()
        // A non-null marker that is not a MapClusterItem makes this cast throw.
        val listingDescription = (marker as MapClusterItem?)?.listingDescription

        val marker2 = (marker as MapClusterItem?)?.campaignId?.toString()
        val id = restaurantDetail.value?.id
        val title = restaurantDetail.value?.title
        poiDetailClicks.emit(
            MapPoiDetailItemClick(
                marker2,
                listingDescription,
                id,
                title,
                itItemData.title
            )
        )

        relatedArticleSelected.emit(itItemData)
    }

}
