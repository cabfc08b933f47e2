/*
 * Reads items[index], which throws when the index is out of range, then returns null as the type
 * for every index.
 */
package com.quatavia.mobile.design.widgets.mapcampaign

import campaign.CampaignListItemWrapper

class ItemsIndexedTypeLambda(
    private val items: List<CampaignListItemWrapper>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
