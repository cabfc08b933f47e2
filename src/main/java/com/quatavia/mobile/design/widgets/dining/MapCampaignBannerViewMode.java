/*
 * Two banner positions, each a fraction of screen height. MapCampaignModeCollector multiplies the
 * fraction by the height and truncates to int, so on a 2000-pixel screen START gives 600 and END
 * gives 0.
 */
package com.quatavia.mobile.design.widgets.dining;

public enum MapCampaignBannerViewMode {
    START(0.3F), END(0.0F);
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final float screenPercent;
    
    private MapCampaignBannerViewMode(float screenPercent) {
        this.screenPercent = screenPercent;
    }
    
    public final float getScreenPercent() {
        return screenPercent;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
