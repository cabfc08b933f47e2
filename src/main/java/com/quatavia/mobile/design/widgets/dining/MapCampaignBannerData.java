/*
 * Read-only contract for a campaign banner, with string getters for title, content, redirect URL
 * and banner URL.
 */
package com.quatavia.mobile.design.widgets.dining;

public abstract interface MapCampaignBannerData {
    
    public abstract java.lang.String getTitle();
    
    public abstract java.lang.String getContent();
    
    public abstract java.lang.String getRedirectUrl();
    
    public abstract java.lang.String getBannerUrl();
}
