/*
 * Routes a two-argument call to the onDrag handler of one of five holders, chosen by $kind: 0 the
 * bottom sheet singleton, 1 banner view, 2 category list, 3 restaurant list, 4 restaurant view.
 * Every handler receives the same captured heights, scope and three MutableState delegates, plus
 * p0 and p1, and its return value is passed straight back. MapCampaignProviderAction and
 * MapCampaignSheetAction use the same numbering, so building all three with one kind ties them to
 * the same holder.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.MutableState;

import functions.ItemClickListener;

import geometry.PointerOffset;

public final class MapCampaignPointerLambda implements ItemClickListener {
    // Selects which merged lambda body this instance runs
    public final int $kind;
    public final int $maxHeight;
    public final kotlinx.coroutines.y_2 $scope;
    public final int $minHeight;
    public final MutableState $campaignOffset$delegate;
    public final MutableState $rowHeight$delegate;
    public final MutableState $dragPositionStart$delegate;
    
    /**
     * Parameters arrive as max height, min height, then kind, which differs from
     * MapCampaignSheetAction, where min comes before max.
     */
    public MapCampaignPointerLambda(int $maxHeight, int $minHeight, int $kind, kotlinx.coroutines.y_2 $scope, MutableState $campaignOffset$delegate, MutableState $rowHeight$delegate, MutableState $dragPositionStart$delegate) {
        super();
        this.$kind = $kind;
        this.$maxHeight = $maxHeight;
        this.$scope = $scope;
        this.$minHeight = $minHeight;
        this.$campaignOffset$delegate = $campaignOffset$delegate;
        this.$rowHeight$delegate = $rowHeight$delegate;
        this.$dragPositionStart$delegate = $dragPositionStart$delegate;
    }
    
    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        // p0 must be an androidx.compose.ui.input.pointer.n_2 and p1 a PointerOffset; any kind
        // outside 1 to 4 uses the bottom sheet handler.
        switch (this.$kind) {
            default:
                return ComposableSingletons$MapCampaignBottomSheetViewKt$lambda$858094188$1$1$1.onDrag($maxHeight, $scope, $minHeight, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate, ((androidx.compose.ui.input.pointer.n_2) p0), ((PointerOffset) p1));
            case 1:
                return MapCampaignBannerViewKt$MapCampaignBannerView$6$2$1.onDrag($maxHeight, $scope, $minHeight, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate, ((androidx.compose.ui.input.pointer.n_2) p0), ((PointerOffset) p1));
            case 2:
                return MapCampaignCategoryListViewKt$MapCampaignCategoryListView$4$2$1.onDrag($maxHeight, $scope, $minHeight, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate, ((androidx.compose.ui.input.pointer.n_2) p0), ((PointerOffset) p1));
            case 3:
                return MapCampaignRestaurantListViewKt$MapCampaignRestaurantListView$4$2$1.onDrag($maxHeight, $scope, $minHeight, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate, ((androidx.compose.ui.input.pointer.n_2) p0), ((PointerOffset) p1));
            case 4:
                return MapCampaignRestaurantViewKt$MapCampaignRestaurantView$5$2$1.onDrag($maxHeight, $scope, $minHeight, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate, ((androidx.compose.ui.input.pointer.n_2) p0), ((PointerOffset) p1));
        }
    }
}
