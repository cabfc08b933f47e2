/*
 * Handles a tap on a list row. Non-ad news and video items are first tracked with their position
 * in fragment.items. News then opens through ArticleNavigator and video opens
 * VideosDetailActivity; ads only skip both steps.
 */
package com.tormevia.nmg.fragment

import android.view.View
import com.tormevia.nmg.activity.VideosDetailActivity
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.TrackingManager
import app.shared.core.ui.article.ArticleNavigator

class ListItemClickHandler(private val fragment: HomeTabFragment)
 : (View, Any) -> Unit {
    override fun invoke(view: View, itemData: Any) {
        // A null type also counts as non-ad here, since null != "ad".
        if((itemData is NewsData && itemData.type != "ad") || (itemData is VideoData && itemData.item_type != "ad"))
        {
            val index = fragment.items.indexOf(itemData)
            // Items missing from fragment.items (index -1) still open but are not tracked; the
            // reported position is 1-based, so index 0 is sent as 1.
            if(index > -1)
            {
                val title = when(itemData){
                    is NewsData -> itemData.title
                    is VideoData -> itemData.title
                    else -> ""
                }
                TrackingManager.instance.trackArticleListingItemClick(index + 1, fragment, title)
            }
        }

        if(itemData is NewsData && (itemData.type == null ||itemData.type != "ad")){
            // The category id is passed only when it is set and the name is neither of the two
            // listing names checked here; otherwise 0 is sent.
            if(fragment.categoryId != null && fragment.categoryName != "最新" && fragment.categoryName != "最热"){
                ArticleNavigator.start(fragment.requireContext(), itemData.id, fragment.categoryName,
                    fragment.categoryId!!)
            }else {
                ArticleNavigator.start(fragment.requireContext(), itemData.id, fragment.categoryName, 0)
            }
        }
        else if(itemData is VideoData && (itemData.item_type == null || itemData.item_type != "ad")){
            // The detail screen gets a one-item list holding only the tapped video.
            VideosDetailActivity
                .start(fragment.requireActivity(), itemData.id, itemData.title,
                    arrayListOf(itemData),false)
        }
    }
}
