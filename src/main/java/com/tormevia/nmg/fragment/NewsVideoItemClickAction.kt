/*
 * Handles a tap on a home-tab list item by recording it in the view model and opening the matching
 * detail screen.
 */
package com.tormevia.nmg.fragment

import android.view.View
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.openVideoDetail
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.viewmodel.BaseHomeTabViewModel

class NewsVideoItemClickAction(private val fragment: HomeTabFragment2) : (View, Any, Boolean?, Int?) -> Unit {
    /**
     * Every item is recorded, including ads and unknown types. isAroundMe and position are not
     * read. getViewModel2 throws if the fragment has no view model.
     */
    override fun invoke(
        view: View,
        item: Any,
        isAroundMe: Boolean?,
        position: Int?
    ) {
        (fragment.getViewModel2() as BaseHomeTabViewModel).updateClickedItem(item)

        if (item is NewsData) {
            val newsItem = item
            // A news item opens its detail unless its type is exactly "ad"; the id is passed as a
            // string.
            if (newsItem.type == null
                || !newsItem.type.equals("ad")
            ) {
                if (fragment.categoryId == null) {
                    NewsDetailActivity.openNewsDetail(
                        fragment.requireContext(),
                        newsItem.id.toString()
                    )
                } else {
                    NewsDetailActivity.openNewsDetail(
                        fragment.requireContext(), newsItem.id.toString()
                    )
                }
            }
        } else if (item is VideoData) {
            val videoData = item
            // As with news, a video with a null item_type counts as content.
            if (videoData.item_type == null || videoData.item_type != "ad") {
                // The detail screen receives a one-element list holding only this video.
                openVideoDetail(
                    fragment.requireActivity(),
                    videoData.id,
                    videoData.title,
                    listOf(videoData),
                    false
                )
            }
        }
    }
}
