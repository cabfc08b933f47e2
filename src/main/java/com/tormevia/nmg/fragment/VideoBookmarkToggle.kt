/*
 * Flips a video item's local bookmark state and tracks the add or remove with the fragment's page
 * source; unlike the news toggle, it sends nothing to Lotame.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.TrackingManager
import app.shared.core.util.TrackingItemMapper

/**
 * itemData is cast to VideoData on every invoke.
 */
class VideoBookmarkToggle(val itemData: Any , private val fragment: HomeTabFragment) : () -> Unit  {
    override fun invoke()  {
        (itemData as VideoData).run {
            if(isBookmarked){
                unBookmark()
                // Track bookmark remove
                TrackingManager.instance.trackBookmarkRemove(TrackingItemMapper.toVideoTracking(this), fragment.pageSource())
            }else {
                bookmark()
                // Track bookmark add
                TrackingManager.instance.trackBookmarkAdd(TrackingItemMapper.toVideoTracking(this), fragment.pageSource())
            }
        }
    }
}
