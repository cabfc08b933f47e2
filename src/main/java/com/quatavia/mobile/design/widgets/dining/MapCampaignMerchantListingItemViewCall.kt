package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.Composable

// Runs MapCampaignMerchantListingItemView again with the same arguments.
internal fun mapCampaignMerchantListingItemViewCall(
    data: MapCampaignMerchantListingItem,
    onClickItem: () -> Unit,
): @Composable () -> Unit = {
    MapCampaignMerchantListingItemView(
        data = data,
        onClickItem = onClickItem,
    )
}
