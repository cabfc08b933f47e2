/*
 * Routes a one-argument callback by tag. Tags 0 to 3 treat owner as a MapCoreActivity and pass a
 * banner expansion flag, a related article item, a map tag or a banner URL to its mapViewModel,
 * then return Unit. Any other tag treats owner as a MapCoreViewModel and the argument as a
 * Location. If the owner or argument type does not match the tag, a ClassCastException is thrown.
 */
package com.tormevia.nmg.journey.map.core

import android.location.Location
import com.quatavia.mobile.design.widgets.dining.DiningBannerItem
import maptag.CampaignListItem

class MapCoreCallbackHandler(
    val owner: Any?,
    val tag: Int
) : (Any?) -> Any? {
    override fun invoke(arg0: Any?): Any? {
        return when (tag) {
            0 -> {
                val isExpanded = arg0 as Boolean

                (owner as MapCoreActivity).mapViewModel.onMapCampaignBannerExpand(isExpanded)
                Unit
            }

            1 -> {
                val relatedArticleItem = arg0 as DiningBannerItem

                (owner as MapCoreActivity).mapViewModel.onClickRelatedArticleItem(relatedArticleItem)
                Unit
            }

            2 -> {
                val mapTag = arg0 as CampaignListItem

                (owner as MapCoreActivity).mapViewModel.onClickMapTag(mapTag)
                Unit
            }

            3 -> {
                val mapCampaignBannerUrl = arg0 as String

                (owner as MapCoreActivity).mapViewModel.onClickMapCampaignBanner(mapCampaignBannerUrl)
                Unit
            }

            else -> {
                // Returns whatever onLocationResult returns instead of Unit.
                GetCurrentLocationTask.onLocationResult(owner as MapCoreViewModel, arg0 as Location)
            }
        }
    }
}
