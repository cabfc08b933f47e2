/*
 * Reports whether the item, cast to NewsData, is bookmarked.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.NewsData

class NewsBookmarkedCheck(val itemData: Any) : () -> Boolean {
    override fun invoke() = (itemData as NewsData).isBookmarked()
}
