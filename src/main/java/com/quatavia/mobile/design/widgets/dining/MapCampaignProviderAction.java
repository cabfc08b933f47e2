/*
 * Returns whatever createState gives back from one of five holders, chosen by $kind with the same
 * numbering as MapCampaignPointerLambda and MapCampaignSheetAction; nothing else is captured.
 */
package com.quatavia.mobile.design.widgets.dining;

import functions.ActionFunction;

public final class MapCampaignProviderAction implements ActionFunction {
    // Selects which merged lambda body this instance runs
    public final int $kind;
    
    public MapCampaignProviderAction(int $kind) {
        super();
        this.$kind = $kind;
    }
    
    @java.lang.Override
    public final java.lang.Object invoke() {
        // Any kind other than 1 to 4, including 0, reads from the bottom sheet singleton holder.
        switch (this.$kind) {
            default:
                return ComposableSingletons$MapCampaignBottomSheetViewKt$lambda$858094188$1$1$1.createState();
            case 1:
                return MapCampaignBannerViewKt$MapCampaignBannerView$6$2$1.createState();
            case 2:
                return MapCampaignCategoryListViewKt$MapCampaignCategoryListView$4$2$1.createState();
            case 3:
                return MapCampaignRestaurantListViewKt$MapCampaignRestaurantListView$4$2$1.createState();
            case 4:
                return MapCampaignRestaurantViewKt$MapCampaignRestaurantView$5$2$1.createState();
        }
    }
}
