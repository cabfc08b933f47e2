package com.tormevia.nmg.adapter.providers

import android.view.View
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.utils.AnalyticsTracker
import navigation.NewsNavigator

private class NewsItemClickHandler(
    private val data: List<NewsData>,
    private val pageViewUrl: String,
    private val provider: SuggestionProvider
) : (View, NewsData) -> Unit {
    override fun invoke(view: View, itemData: NewsData) {
        // Ad items neither report a click nor navigate.
        if (itemData.type == "ad") return
        // The reported position is one-based, so a first item at index 0 is sent as 1; an item not
        // in the list gives -1 and is sent as 0.
        val position = data.indexOf(itemData)
        AnalyticsTracker.instance.trackItemClick(
            position = position + 1,
            id = itemData.id.toString(),
            title = itemData.title,
            page = pageViewUrl
        )
        // A null or empty category list gives an empty category name.
        val categoryName = if (itemData.category.isNullOrEmpty())
            ""
        else
            itemData.category.first().name
        val context = provider.context()
        // Throws if the provider has no context.
        NewsNavigator.openNews(
            context!!,
            itemData.id,
            0,
            categoryName
        )
    }
}
