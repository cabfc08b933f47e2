/*
 * Combines MapCampaignApi's endpoints with the jh.b_2 interface in a single type.
 */
package com.tormevia.nmg.net;

public interface MapCampaignApiService extends jh.b_2, MapCampaignApi {
}
