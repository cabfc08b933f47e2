/*
 * Holds a list of campaign ids, stored as given at construction.
 */
package com.tormevia.nmg.journey.map.core;

import java.util.List;

public final class MapCampaignListHolder {
    public final List campaignIds;

    public MapCampaignListHolder(List campaignIds) {
        this.campaignIds = campaignIds;
    }
}
