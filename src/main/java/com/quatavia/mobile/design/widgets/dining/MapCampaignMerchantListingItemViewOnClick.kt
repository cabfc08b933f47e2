/*
 * Wraps onClickItem in a new lambda that forwards each click unchanged.
 */
package com.quatavia.mobile.design.widgets.dining

internal fun mapCampaignMerchantListingItemViewOnClick(onClickItem: () -> Unit): () -> Unit = {
    onClickItem()
}
