/*
 * Read-only access to a campaign list id and a campaign id.
 */
package com.tormevia.nmg.model;

public interface MapCampaignItemDataMapTheme {

    int getCampaignListId();

    int getCampaignId();
}
