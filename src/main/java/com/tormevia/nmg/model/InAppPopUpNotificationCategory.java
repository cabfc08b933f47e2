/*
 * Read-only accessors for an in-app pop-up: its id, texts, landing URL, campaign and tracker.
 */
package com.tormevia.nmg.model;

public interface InAppPopUpNotificationCategory {

    int getId();
    String getAdvTitle();
    String getAdvContent();
    String getLandingUrl();
    String getCampaignName();
    String getClientTracker();
}
