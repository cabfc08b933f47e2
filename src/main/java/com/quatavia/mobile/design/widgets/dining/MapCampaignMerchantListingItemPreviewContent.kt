package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

// Shows the item without a tag above the item with a tag.
@Composable
internal fun mapCampaignMerchantListingItemPreviewContent(
    data: MerchantListingData,
    dataHasTag: MerchantListingHasTag,
) {
    // The two items stack vertically, so both variants can be compared in one preview.
    Column {
        MapCampaignMerchantListingItemView(data = data)
        MapCampaignMerchantListingItemView(data = dataHasTag)
    }
}
