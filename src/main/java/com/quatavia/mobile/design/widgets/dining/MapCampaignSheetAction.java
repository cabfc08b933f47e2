/*
 * Routes a no-argument call to the onDragEnd handler of one of five holders, using the same kind
 * numbering as MapCampaignPointerLambda: 0 bottom sheet, 1 banner, 2 category list, 3 restaurant
 * list, 4 restaurant view. Each handler receives the min and max heights, the screen height in
 * pixels, the scope and the same three MutableState delegates that MapCampaignPointerLambda
 * carries. The handler's result is returned unchanged.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.MutableState;

import functions.ActionFunction;

public final class MapCampaignSheetAction implements ActionFunction {
    // Selects which merged lambda body this instance runs
    public final int $kind;
    public final int $screenHeightPx;
    public final int $minHeight;
    public final kotlinx.coroutines.y_2 $scope;
    public final int $maxHeight;
    public final MutableState $campaignOffset$delegate;
    public final MutableState $rowHeight$delegate;
    public final MutableState $dragPositionStart$delegate;

    /**
     * Fixes $kind at 3, so objects from this constructor always call the restaurant list holder's
     * onDragEnd; here screen height comes before scope.
     */
    public MapCampaignSheetAction(int $minHeight, int $maxHeight, int $screenHeightPx, kotlinx.coroutines.y_2 $scope, MutableState $campaignOffset$delegate, MutableState $rowHeight$delegate, MutableState $dragPositionStart$delegate) {
        super();
        this.$kind = 3;
        this.$minHeight = $minHeight;
        this.$maxHeight = $maxHeight;
        this.$screenHeightPx = $screenHeightPx;
        this.$scope = $scope;
        this.$campaignOffset$delegate = $campaignOffset$delegate;
        this.$rowHeight$delegate = $rowHeight$delegate;
        this.$dragPositionStart$delegate = $dragPositionStart$delegate;
    }
    
    /**
     * General constructor with kind last. Scope comes before screen height, the reverse of the
     * kind-3 constructor, so arguments must be matched by position with care.
     */
    public MapCampaignSheetAction(int $minHeight, int $maxHeight, kotlinx.coroutines.y_2 $scope, int $screenHeightPx, MutableState $campaignOffset$delegate, MutableState $rowHeight$delegate, MutableState $dragPositionStart$delegate, int $kind) {
        super();
        this.$kind = $kind;
        this.$minHeight = $minHeight;
        this.$maxHeight = $maxHeight;
        this.$scope = $scope;
        this.$screenHeightPx = $screenHeightPx;
        this.$campaignOffset$delegate = $campaignOffset$delegate;
        this.$rowHeight$delegate = $rowHeight$delegate;
        this.$dragPositionStart$delegate = $dragPositionStart$delegate;
    }
    
    @java.lang.Override
    public final java.lang.Object invoke() {
        // Any kind outside 1 to 4 goes to the bottom sheet handler. Arguments are always passed as
        // min, max, screen height and scope, then the offset, row height and drag start delegates.
        switch (this.$kind) {
            default:
                return ComposableSingletons$MapCampaignBottomSheetViewKt$lambda$858094188$1$1$1.onDragEnd($minHeight, $maxHeight, $screenHeightPx, $scope, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate);
            case 1:
                return MapCampaignBannerViewKt$MapCampaignBannerView$6$2$1.onDragEnd($minHeight, $maxHeight, $screenHeightPx, $scope, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate);
            case 2:
                return MapCampaignCategoryListViewKt$MapCampaignCategoryListView$4$2$1.onDragEnd($minHeight, $maxHeight, $screenHeightPx, $scope, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate);
            case 3:
                return MapCampaignRestaurantListViewKt$MapCampaignRestaurantListView$4$2$1.onDragEnd($minHeight, $maxHeight, $screenHeightPx, $scope, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate);
            case 4:
                return MapCampaignRestaurantViewKt$MapCampaignRestaurantView$5$2$1.onDragEnd($minHeight, $maxHeight, $screenHeightPx, $scope, $campaignOffset$delegate, $rowHeight$delegate, $dragPositionStart$delegate);
        }
    }
}
