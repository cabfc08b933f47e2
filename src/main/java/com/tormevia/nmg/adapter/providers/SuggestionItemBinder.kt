/*
 * Binds a news item to a row. Only BuItemStyleListNews views are filled, with the item, its
 * position and an ad unit id from string resources; other views are left unchanged.
 */
package com.tormevia.nmg.adapter.providers

import android.view.View
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews
import hk.gotrip.mobileapp.R
import app.article.NewsArticleProvider

class SuggestionItemBinder(
    private val provider: NewsArticleProvider
) : (View, Any, Int) -> Unit {
    override fun invoke(itemView: View, item: Any, position: Int) {
        val itemData = item as NewsData
        if (itemView is BuItemStyleListNews) {
            itemView.bindNews(
                itemData,
                position,
                provider.context.getString(R.string.ad_unit_id_related_post_banner)
            )
        }
    }
}
