/*
 * Mutable native ad fields exposed as getter and setter pairs. All of them are strings except the
 * int id, so start and end times are not parsed here.
 */
package com.tormevia.nmg.model;

public interface NativeAdDataDTO {

    void setCover(String cover);
    String getCover();

    void setLandingUrl(String landingUrl);
    String getLandingUrl();

    void setTitle(String title);
    String getTitle();

    void setType(String type);
    String getType();

    void setCampaignName(String campaignName);
    String getCampaignName();

    void setId(int id);
    int getId();

    void setStartTime(String startTime);
    String getStartTime();

    void setEndTime(String endTime);
    String getEndTime();
}
