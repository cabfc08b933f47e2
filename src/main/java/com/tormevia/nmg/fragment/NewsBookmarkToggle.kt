/*
 * Flips a news item's local bookmark state and reports the add or remove to TrackingManager with
 * the fragment's page source. Adds also send the item's website and category names to Lotame.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import app.shared.core.util.TrackingItemMapper

/**
 * itemData is typed Any but is cast to NewsData on every invoke.
 */
class NewsBookmarkToggle(val itemData: Any , private val fragment: HomeTabFragment) : () -> Unit {
    override fun invoke() {
        (itemData as NewsData).run {
            // The branch follows the state before the flip.
            if(isBookmarked){
                unBookmark()
                // Track bookmark remove
                TrackingManager.instance.trackBookmarkRemove(TrackingItemMapper.toNewsTracking(this), fragment.pageSource())
            }else {
                bookmark()
                // Track bookmark add
                TrackingManager.instance.trackBookmarkAdd(TrackingItemMapper.toNewsTracking(this), fragment.pageSource())

                // Track bookmark categories in Lotame
                LotameHelper.getInstance().trackBookmarkCategories(this.website, this.category.map { it.name })
            }
        }
    }
}
