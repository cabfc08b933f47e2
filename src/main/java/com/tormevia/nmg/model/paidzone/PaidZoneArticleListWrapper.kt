/*
 * A PaidZoneListWrapper variant carrying a mutable list of NewsData items.
 */
package com.tormevia.nmg.model.paidzone

import com.tormevia.nmg.model.NewsData

class PaidZoneArticleListWrapper(
    val data: MutableList<NewsData>,
) : PaidZoneListWrapper()
