package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.NMGInAppLinkParams
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * A poi id takes priority over a category id; blank or null values for both mean nothing is
 * opened.
 */
internal suspend fun MapCoreViewModel.onDeepLink(params: NMGInAppLinkParams) {
    val poiID = params.poi
    val catID = params.cat
    if(poiID == null && catID == null) return // no deep link param ignore
    if(poiID.isNullOrEmpty()){
        if(catID.isNullOrEmpty()) {
            return
        } // ignore if both deep link param returns null
        // Recomputes whenever map tags or campaigns change, so the result waits until the campaign
        // list contains the category.
        val mapTagsFlow = combine(mapTagState, campaignListItems) { mapTags, campaigns ->
            // the campaign of the deep-linked category, with the map tags of its category
            val categoryItem = campaigns.firstOrNull { it.dto.id.toString() == catID } ?: return@combine null
            CampaignListItemWrapper(
                campaign = categoryItem.dto,
                filteredMapTags = mapTags.filter {
                    // An empty tag list becomes null rather than an empty list.
                    it.id == categoryItem.dto.id.toString()
                }.takeIf { it.isNotEmpty() },
            )
        }
            .filterNotNull()
        // Suspends until the first match, then stops collecting; if no match ever arrives this
        // call never returns.
        val campaignListItem = mapTagsFlow.first()
        onClickMapTag(campaignListItem)()
    }else{
        // Ids are compared as strings, because the deep link carries the poi as text.
        val deepLinkPOIFlow = combine(mapTagState, pinListFlow) { _, mapListData ->
            // the map data of the deep-linked poi
            mapListData.firstOrNull { it.id.toString() == poiID }?.let { mapData ->
                ClusterItemWrapper(
                    mapData = mapData,
                )
            }
        }.filterNotNull()
        val deepLinkPOIItem = deepLinkPOIFlow.first()
        onClusterItemClick(
            deepLinkPOIItem.toClusterItem()
        )
    }
}
