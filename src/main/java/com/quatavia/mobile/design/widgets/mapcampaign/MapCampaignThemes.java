/*
 * Pairs the campaign theme used when selected with the unselected one.
 */
package com.quatavia.mobile.design.widgets.mapcampaign;

public interface MapCampaignThemes {
    MapCampaignTheme getSelectedTheme();

    MapCampaignTheme getUnselectedTheme();
}
