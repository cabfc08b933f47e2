package com.quatavia.mobile.design.widgets.dining

// Default click handler of MapCampaignMerchantListingItemView; does nothing.
internal val mapCampaignMerchantListingItemViewDefault: () -> Unit = { }
