/*
 * Supplies the key for an index by passing the index and items[index] to key; an out-of-range
 * index throws.
 */
package com.quatavia.mobile.design.widgets.mapcampaign

import campaign.CampaignListItemWrapper

class ItemsIndexedKeyLambda(
    private val key: (Int, CampaignListItemWrapper) -> Any,
    private val items: List<CampaignListItemWrapper>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
