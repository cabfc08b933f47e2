/*
 * Handles a tap on a news list item. Ad entries are ignored. Other items log a click event with
 * their one-based index and title against the page-view URL, then open the detail screen by
 * article id.
 */
package com.tormevia.nmg.adapter.providers

import android.view.View
import com.tormevia.nmg.model.NewsData
import android.os.Bundle
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.utils.TrackingManager
import app.article.NewsArticleProvider

class NewsItemClickHandler(
    private val data: List<NewsData>,
    private val pageViewUrl: String,
    private val provider: NewsArticleProvider
) : (View, Any) -> Unit {
    override fun invoke(view: View, item: Any) {
        val itemData = item as NewsData
        if (itemData.type == "ad") return
        // indexOf matches by equality and returns the first equal entry; an item not in the list
        // gives -1, which is logged as "0".
        val position = data.indexOf(itemData)
        val params = Bundle().apply {
            // Converts to one-based, so position 2 is logged as "3".
            putString("index", (position + 1).toString())
            putString("title", itemData.title)
        }
        TrackingManager.instance.logEvent("article_listing_item_click", params, pageViewUrl)
        val categoryName = if (itemData.category.isNullOrEmpty())
            ""
        else
            itemData.category.first().name
        val context = provider.context
        // The article opens by its id; the category name is not passed on.
        NewsDetailActivity.openNewsDetail(
            context,
            itemData.id.toString()
        )
    }
}
