/*
 * Builds two stub listings from their constructor defaults and renders both through the shared
 * preview content inside AppTheme.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.theme.AppTheme

@Composable
internal fun MapCampaignMerchantListingItemPreview() {
    // The stubs take only constructor defaults, so what shows depends on those.
    val stub = MerchantListingData()
    val stubHasTag = MerchantListingHasTag()
    AppTheme {
        mapCampaignMerchantListingItemPreviewContent(
            data = stub,
            dataHasTag = stubHasTag,
        )
    }
}
