/*
 * Forwards a clicked news item to the page's openNews and does nothing else.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.model.NewsData

internal class PaidZoneFirstNewsClick(private val page: PaidZonePage) : Function1<NewsData, Unit> {
    override fun invoke(it: NewsData) {
        page.openNews(it)
    }
}
