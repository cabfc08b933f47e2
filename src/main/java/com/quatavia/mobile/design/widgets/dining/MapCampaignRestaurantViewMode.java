/*
 * Restaurant view positions as screen-height fractions, read by MapCampaignModeCollector kind 3.
 * END is 0.02 rather than 0, so on a 2000-pixel screen the offsets are 1500, 740 and 40.
 */
package com.quatavia.mobile.design.widgets.dining;

public enum MapCampaignRestaurantViewMode {
    START(0.75F), PART(0.37F), END(0.02F);
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final float screenPercent;
    
    private MapCampaignRestaurantViewMode(float screenPercent) {
        this.screenPercent = screenPercent;
    }
    
    public final float getScreenPercent() {
        return screenPercent;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
