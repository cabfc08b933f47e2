package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningItem
import com.tormevia.nmg.model.MapCampaignClusterItem

/**
 * A cluster's restaurant as a row of the restaurant list sheet.
 */
class ClusterRestaurantItem(private val item: MapCampaignClusterItem) : DiningItem {
    override fun getId(): Int = item.id ?: 0

    override fun getTitle(): String = item.name.orEmpty()

    override fun getAddress(): String = item.address.orEmpty()

    override fun getCover(): String = item.cover.orEmpty()
}
