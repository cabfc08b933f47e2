/*
 * Serializable Gson model that pairs a campaign id with a campaign list id, read from the keys
 * campaign_id and campaign_list_id.
 */
package com.tormevia.nmg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MapCampaignItemDataMapThemeDTO implements Serializable {
    public static final int $stable = 0;
    @SerializedName("campaign_id")
    private final int campaignId;
    @SerializedName("campaign_list_id")
    private final int campaignListId;

    /**
     * The campaign id comes first; both are ints, so swapped arguments still compile.
     */
    public MapCampaignItemDataMapThemeDTO(int campaignId, int campaignListId) {
        this.campaignId = campaignId;
        this.campaignListId = campaignListId;
    }

    public final int getCampaignId() {
        return this.campaignId;
    }

    public final int getCampaignListId() {
        return this.campaignListId;
    }
}
