/*
 * Builds a new MapCampaignItemDataMapTheme whose two IDs are copied once from the receiver when
 * this is called.
 */
package com.tormevia.nmg.model

fun MapCampaignItemDataMapTheme.toMapCampaignItemDataMapTheme(): MapCampaignItemDataMapTheme =
    object : MapCampaignItemDataMapTheme {
        override val campaignId: Int = this@toMapCampaignItemDataMapTheme.campaignId
        override val campaignListId: Int = this@toMapCampaignItemDataMapTheme.campaignListId
    }
