/*
 * Returns the first item whose id text equals poi; a null trigger gives null.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun findPoiItem(trigger: Unit?, list: List<MapCampaignItem>, poi: String): MapCampaignItem? {
    if (trigger == null) return null
    return list.firstOrNull { it.id.toString() == poi }
}
