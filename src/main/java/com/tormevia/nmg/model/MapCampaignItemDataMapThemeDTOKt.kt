/*
 * Wraps one map theme DTO as a CampaignListHolder. The interface exposes only its campaign list
 * ID.
 */
package com.tormevia.nmg.model

import com.tormevia.nmg.journey.map.core.CampaignListHolder

fun MapCampaignItemDataMapThemeDTO.toMapCampaignMapTheme(): CampaignListHolder =
    object : CampaignListHolder {
        // Copied once when the object is created, and not part of the interface.
        var campaignId: Int = this@toMapCampaignMapTheme.campaignId
        override fun getCampaignListId(): Int = this@toMapCampaignMapTheme.campaignListId
    }
