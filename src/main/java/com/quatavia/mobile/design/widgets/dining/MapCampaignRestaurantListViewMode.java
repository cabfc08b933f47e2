/*
 * Restaurant list positions with the same fractions as the category list: 0.75, 0.45 and 0.0 of
 * screen height. MapCampaignModeCollector kind 2 turns them into offsets, so a 1000-pixel screen
 * gives 750, 450 and 0.
 */
package com.quatavia.mobile.design.widgets.dining;

public enum MapCampaignRestaurantListViewMode {
    START(0.75F), PART(0.45F), END(0.0F);
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final float screenPercent;
    
    private MapCampaignRestaurantListViewMode(float screenPercent) {
        this.screenPercent = screenPercent;
    }
    
    public final float getScreenPercent() {
        return screenPercent;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
