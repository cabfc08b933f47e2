/*
 * Records a campaign tag tap, then, when banner data exists, opens the category list sheet and
 * shows that campaign's pins as one cluster.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListViewMode
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import kotlinx.coroutines.flow.first
import map.tracking.MapCategoryClick

fun MapCoreViewModel.onClickMapTag(data: CampaignListItemWrapper): suspend () -> Unit {
    return suspend block@{
        categoryClicks.emit(
            MapCategoryClick(
                data.campaign.name
            )
        )
        // Waits for the first banner value; if it is null, the handler ends with only the click
        // recorded.
        val campaign = bannerData.first() ?: return@block

        categoryListModeEvents.emit(MapCampaignCategoryListViewMode.PART)
        selectedCampaignItem.emit(data)
        val type = MapBottomSheetType.CategoryList
        // Index 0 is the top of the stack, and the sheet is pushed without checking what is
        // already there.
        bottomSheetStack.add(0, type)
        bottomSheetType.emit(type)
        loadingFlag.emit(false)


        // Keeps only the tapped campaign's pins, e.g. the 3 of 10 pins whose campaignListId
        // matches.
        val newList = pinsFlow.value.filter {
            (it.campaignListId == data.campaign.id)
        }
        val item = MapClusterItem(CampaignListItem(data.campaign), ArrayList(newList))
        println("newList=${newList.size}")
        newList.forEach { it ->
            println("item=${it.title}, latitude=${it.latitude}, longitude=${it.longitude}, cover=${it.cover}")
        }
        clusterClicked.emit(item)
        clusterListItems.emit(newList)

    }
}
