/*
 * Returns the first item whose dto id text equals cat; a null trigger gives null.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun findCategoryItem(trigger: Unit?, list: List<CampaignListItem>, cat: String): CampaignListItem? {
    if (trigger == null) return null
    return list.firstOrNull { it.dto.id.toString() == cat }
}
