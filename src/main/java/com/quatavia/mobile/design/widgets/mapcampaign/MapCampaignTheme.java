/*
 * Exposes one campaign theme's icon, icon width and height, and colour.
 */
package com.quatavia.mobile.design.widgets.mapcampaign;

public interface MapCampaignTheme {
    String getIcon();

    int getIconHeight();

    int getIconWidth();

    String getThemeColor();
}
