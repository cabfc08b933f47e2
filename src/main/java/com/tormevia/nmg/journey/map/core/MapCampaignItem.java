/*
 * Read-only contract for a campaign on the map: its ids and list ids, its text and cover, its
 * latitude and longitude, and the icons used when it is selected or not.
 */
package com.tormevia.nmg.journey.map.core;

import com.tormevia.nmg.model.MapCampaignClusterItemIcon;

import java.util.List;

public interface MapCampaignItem {
    String getAddress();

    int getCampaignId();

    int getCampaignListId();

    List getCampaignListIds();

    String getCover();

    MapCampaignClusterItemIcon getIconDrawableIdSelected();

    MapCampaignClusterItemIcon getIconDrawableIdUnselected();

    int getId();

    double getLatitude();

    double getLongitude();

    String getTitle();
}
