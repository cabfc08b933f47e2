/*
 * Reports whether the item, cast to VideoData, is bookmarked.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.VideoData

class VideoBookmarkedCheck(val itemData: Any) : () -> Boolean {
    override fun invoke() = (itemData as VideoData).isBookmarked()
}
