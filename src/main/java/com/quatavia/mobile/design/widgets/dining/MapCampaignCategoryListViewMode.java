/*
 * Three category list positions as fractions of screen height. MapCampaignModeCollector turns them
 * into offsets by multiplying and truncating, so on a 2000-pixel screen START gives 1500, PART 900
 * and END 0.
 */
package com.quatavia.mobile.design.widgets.dining;

public enum MapCampaignCategoryListViewMode {
    START(0.75F), PART(0.45F), END(0.0F);
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final float screenPercent;
    
    private MapCampaignCategoryListViewMode(float screenPercent) {
        this.screenPercent = screenPercent;
    }
    
    public final float getScreenPercent() {
        return screenPercent;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
