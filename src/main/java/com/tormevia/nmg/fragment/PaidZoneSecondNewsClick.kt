/*
 * Forwards a clicked news item to the page's openNews, just as the first-news handler does.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.NewsData

internal class PaidZoneSecondNewsClick(private val page: PaidZonePage) : Function1<NewsData, Unit> {
    override fun invoke(it: NewsData) {
        page.openNews(it)
    }
}
