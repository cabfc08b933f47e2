/*
 * A PaidZoneListWrapper variant holding a mutable NewsData list, the same shape as the article
 * wrapper.
 */
package com.tormevia.nmg.model.paidzone

import com.tormevia.nmg.model.NewsData

class PaidZoneVideoListWrapper(val data: MutableList<NewsData>) : PaidZoneListWrapper()
