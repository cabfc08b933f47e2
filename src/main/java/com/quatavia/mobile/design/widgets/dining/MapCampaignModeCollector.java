/*
 * Receives emitted view modes and turns each into a pixel offset. It writes the offset into a
 * shared MutableState through one of four MapCampaignViewsKt setters chosen by $kind: 0 banner, 1
 * category list, 2 restaurant list, 3 restaurant view. The emitted value must be the enum that
 * matches the kind, or the cast in emit fails.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class MapCampaignModeCollector implements FlowCollector {
    // Selects which merged lambda body this instance runs
    public final int $kind;
    public final float $screenHeight;
    public final MutableState $state;
    
    public MapCampaignModeCollector(float $screenHeight, MutableState $state, int $kind) {
        super();
        this.$kind = $kind;
        this.$screenHeight = $screenHeight;
        this.$state = $state;
    }
    
    @java.lang.Override
    public final java.lang.Object emit(java.lang.Object it, kotlin.coroutines.Continuation p1) {
        switch (this.$kind) {
            default: {
                MapCampaignBannerViewMode it2 = ((MapCampaignBannerViewMode) it);
                float screenHeight = $screenHeight;
                MapCampaignViewsKt.setBannerOffset($state, ((int) (it2.getScreenPercent() * screenHeight)));
                return Unit.INSTANCE;
            }
            case 1: {
                MapCampaignCategoryListViewMode it2 = ((MapCampaignCategoryListViewMode) it);
                // Only kind 1 prints the received mode to standard output before updating its
                // offset.
                String str = "mapcore#MapCampaignCategoryListView#it=" + it2;
                System.out.println(str);
                float screenHeight = $screenHeight;
                MapCampaignViewsKt.setCategoryOffset($state, ((int) (it2.getScreenPercent() * screenHeight)));
                return Unit.INSTANCE;
            }
            case 2: {
                MapCampaignRestaurantListViewMode it2 = ((MapCampaignRestaurantListViewMode) it);
                float screenHeight = $screenHeight;
                MapCampaignViewsKt.setRestaurantOffset($state, ((int) (it2.getScreenPercent() * screenHeight)));
                return Unit.INSTANCE;
            }
            case 3: {
                MapCampaignRestaurantViewMode it2 = ((MapCampaignRestaurantViewMode) it);
                float screenHeight = $screenHeight;
                MapCampaignViewsKt.setRestaurantViewOffset($state, ((int) (it2.getScreenPercent() * screenHeight)));
                return Unit.INSTANCE;
            }
        }
    }
}
