/*
 * Lets a type expose a single campaign list id as an int.
 */
package com.tormevia.nmg.journey.map.core;

public interface CampaignListHolder {
    int getCampaignListId();
}
