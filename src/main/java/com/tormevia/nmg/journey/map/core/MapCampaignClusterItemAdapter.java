/*
 * Adapts either a MapCampaignItem or a MapCampaignClusterItem to the DiningItem shape by copying
 * the id, title, address and cover into final fields at construction. The type field records which
 * constructor ran, 0 or 1, but every getter returns its stored field whatever the type is.
 */
package com.tormevia.nmg.journey.map.core;

import com.quatavia.mobile.design.widgets.dining.DiningItem;

import com.tormevia.nmg.model.MapCampaignClusterItem;

public final class MapCampaignClusterItemAdapter implements DiningItem {
    public final int type;
    public final int itemId;
    public final String title;
    public final String address;
    public final String cover;

    public MapCampaignClusterItemAdapter(MapCampaignItem mapCampaignItem) {
        this.type = 0;
        this.itemId = mapCampaignItem.getId();
        this.title = mapCampaignItem.getTitle();
        this.address = mapCampaignItem.getAddress();
        this.cover = mapCampaignItem.getCover();
    }

    /**
     * Cluster items may carry null fields. A null id becomes 0, and a null name, address or cover
     * becomes an empty string, so no getter returns null. For example, a cluster with only an id
     * of 7 yields id 7 and three empty strings.
     */
    public MapCampaignClusterItemAdapter(MapCampaignClusterItem mapCampaignClusterItem) {
        this.type = 1;
        Integer id = mapCampaignClusterItem.getId();
        this.itemId = id != null ? id : 0;
        String name = mapCampaignClusterItem.getName();
        this.title = name != null ? name : "";
        String address = mapCampaignClusterItem.getAddress();
        this.address = address != null ? address : "";
        String cover = mapCampaignClusterItem.getCover();
        this.cover = cover != null ? cover : "";
    }

    @Override
    public final String getAddress() {
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
        return this.address;
    }

    @Override
    public final String getCover() {
        switch (this.type) {
            case 0:
            default:
                return this.cover;
        }
    }

    @Override
    public final int getId() {
        switch (this.type) {
            case 0:
            default:
                return this.itemId;
        }
    }

    @Override
    public final String getTitle() {
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
        return this.title;
    }
}
