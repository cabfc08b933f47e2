/*
 * Opens the news detail screen for a tapped item whose type is not "ad". It passes the item id, a
 * fixed 0 and the first category's name, or an empty string when there is no category.
 */
package com.tormevia.nmg.activity

import android.view.View
import com.tormevia.nmg.model.NewsData

class NewsItemClickHandler(val activity: TagListActivity) :
    (View, NewsData) -> Unit {
    override fun invoke(view: View, newsData: NewsData): Unit {
        if (newsData.type == null || newsData.type != "ad") {
            var cat = ""
            if (newsData.category.isNullOrEmpty().not()) {
                cat = newsData.category!!.first().name
            }
            com.tormevia.nmg.activity.newsdetail.NewsDetailActivity.openNewsDetail(
                activity,
                newsData.id,
                0,
                cat
            )
        }
    }
}
